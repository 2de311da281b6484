/*
 * Holds the server endpoint addresses and the shared request settings used by the networking
 * classes. Every endpoint is BASE_URL followed by its own path, so changing BASE_URL moves all of
 * them at once, while the two image templates still need their id token replaced before use.
 * ByteArrayRequest reads REQUEST_TIMEOUT_MS and the two action names and writes sharedHeaders; the
 * remaining constants are plain values for callers.
 */
package com.valrevan.ebao.net;

import java.util.Map;

public class ApiUrls{
	
	/**
	 * Root of every endpoint below; each constant is built by string concatenation when the class
	 * is initialised, so all of them are fixed from then on.
	 */
	public static final String BASE_URL = "https://api.example:31002/app"; 
	// 登录
	public static final String LOGIN_URL = BASE_URL + "/security/login.htm";
	// 短信验证码接口
	public static final String SMS_CODE_REQUEST_URL = BASE_URL + "/security/smscoderequest.htm";
	// 短信验证码校验
	public static final String SMS_CODE_CHECK_URL = BASE_URL + "/security/smscodecheck.htm";
	// 登录绑定手机号接口
	public static final String LOGIN_BIND_PHONE_URL = BASE_URL + "/security/loginbindphone.htm";
	// 换绑手机号接口
	public static final String CHANGE_BIND_PHONE_URL =BASE_URL + "/security/changebindphone.htm";
	// 修改密码接口
	public static final String UPDATE_USER_PASSWORD_URL =BASE_URL + "/security/updateuserpassword.htm";
	// 找回密码
	public static final String CALLBACK_PASSWORD_URL =BASE_URL + "/security/callbackpassword.htm";
	// 登出接口
	public static final String LOGOUT_URL =BASE_URL + "/security/logout.htm";
	// 校验社保卡号接口
	public static final String CHECK_SOCIAL_SECURITY_CARD_NO_URL =BASE_URL + "/security/checksocialsecuritycardno.htm";
	// 更新社保卡信息接口
	public static final String UPDATE_SOCIAL_SECURITY_CARD_INFO_URL =BASE_URL + "/security/updatesocialsecuritycardinfo.htm";
	// 注册接口
	public static final String REGISTER_URL =BASE_URL + "/security/register.htm";
	// 社保卡信息查询接口
	public static final String QUERY_SOCIAL_SECURITY_CARD_INFO_URL =BASE_URL + "/security/querysocialsecuritycardinfo.htm";
	// 个人基本信息查询接口
	public static final String PERSON_BASE_INFO_URL =BASE_URL + "/insurance/personbaseinfo.htm";
	// 个人基本信息复合查询接口
	public static final String PERSON_BASE_INFO_COMPOUND_URL =BASE_URL + "/insurance/personbaseinfocompound.htm";
	// 病历记录列表查询接口
	public static final String TREATMENT_RECORDS_LIST_URL =BASE_URL + "/treatment/treatmentrecordslist.htm";
	// 病历详情查询接口
	public static final String TREATMENT_RECORDS_DETAIL_URL =BASE_URL + "/treatment/treatmentrecordsdetailsignle.htm";
	// 就医收费列表查询接口
	public static final String TREATMENT_CHARGE_LIST_URL =BASE_URL + "/treatment/treatchargelist.htm";
	// 就医收费明细查询接口
	public static final String TREATMENT_CHARGE_ITEM_DETAIL_URL =BASE_URL + "/treatment/treatchargeitemdetail.htm";
	// 费用统计列表
	public static final String COST_STAT_LIST_URL =BASE_URL + "/statistics/coststatlist.htm";
	// 校验用户密码
	public static final String CHECK_USER_PASSWORD_URL =BASE_URL + "/security/checkuserpassword.htm";
	// 就医结算列表查询接口
	public static final String TREATMENT_CHECKOUT_LIST_URL =BASE_URL + "/treatment/treatmentcheckoutlist.htm";
	// 二次报销清单查询接口
	public static final String SECOND_EXPENSE_REIMB_LIST_URL =BASE_URL + "/treatment/secondexpreimblist.htm";
	// 社保缴费记录查询接口
	public static final String SI_PAY_LIST_URL =BASE_URL + "/insurance/sipaylist.htm";
	// 社保月度缴费记录查询接口
	public static final String SI_PAY_MONTH_LIST_URL =BASE_URL + "/insurance/sipaymonthlist.htm";
	// 医保账户信息查询接口
	public static final String MEDICARE_ACCOUNT_SINGLE_URL =BASE_URL + "/insurance/medicareaccountsignle.htm";
	/**
	 * Resolves to exactly the same path as MEDICARE_ACCOUNT_SINGLE_URL, so a request through
	 * either name reaches one endpoint.
	 */
	public static final String MEDICARE_ACCOUNT_SINGLE_ALT_URL =BASE_URL + "/insurance/medicareaccountsignle.htm";
	// 养老金账户信息查询接口
	public static final String PENSION_ACCOUNT_SINGLE_URL =BASE_URL + "/insurance/pensionaccountsingle.htm";
	// 社保转移接口
	public static final String SOCIAL_TRANSFER_URL =BASE_URL + "/insurance/socialtransfer.htm";
	// 养老金领取数量查询接口
	public static final String PENSION_RECEPTION_COUNT_URL =BASE_URL + "/insurance/pensionreception/count.htm";
	// 药品/医疗服务项目目录列表接口
	public static final String DRUG_DIRECTORY_LIST_URL =BASE_URL + "/medical/drugdirectorylist.htm";
	/**
	 * Directory lists for medical service items and for materials, siblings of the drug directory
	 * list above; each path must match the server's path character for character.
	 */
	public static final String TREATMENT_DIRECTORY_LIST_URL =BASE_URL + "/medical/treamentdirectorylist.htm";
	public static final String MATERIAL_DIRECTORY_LIST_URL =BASE_URL + "/medical/materialdirectorylist.htm";
	// 药品详情
	public static final String DRUG_INFO_URL =BASE_URL + "/medical/druginfo.htm";
	// 医疗服务项目详情
	public static final String TREATMENT_INFO_URL =BASE_URL + "/medical/treatmentinfo.htm";
	// 材料详情
	public static final String MATERIAL_INFO_URL =BASE_URL + "/medical/materialinfo.htm";
	// 投诉登记接口
	public static final String COMPLAINT_REGISTRATION_URL =BASE_URL + "/complaints/registration.htm";
	// 知识列表
	public static final String KNOWLEDGE_LIST_URL =BASE_URL + "/knowledge/knowledgelist.htm";
	// 知识内容显示
	public static final String KNOWLEDGE_CONTENT_URL =BASE_URL + "/document/knowledgecontent.htm";
	// 收藏列表
	public static final String COLLECT_LIST_URL =BASE_URL + "/knowledge/collectlist.htm";
	// 政策文件列表
	public static final String DOCUMENT_LIST_URL =BASE_URL + "/document/docmentlist.htm";
	// 政策文件标签列表
	public static final String DOC_LABEL_LIST_URL =BASE_URL + "/document/doclabellist.htm";
	// 知识搜索
	public static final String SEARCH_KNOWLEDGE_LIST_URL =BASE_URL + "/knowledge/searchknowledgelist.htm";
	// 知识搜索记录列表
	public static final String SEARCH_KNOWLEDGE_LOG_LIST_URL =BASE_URL + "/knowledge/searchknowledgeloglist.htm";
	// 知识搜索记录详情
	public static final String SEARCH_KNOWLEDGE_CONTENT_LIST_URL =BASE_URL + "/knowledge/searchknowledgecontentlist.htm";
	// 知识收藏接口
	public static final String KNOWLEDGE_ADD_UP_URL = BASE_URL + "/knowledge/knowledgeaddup.htm";
	// 知识删除接口
	public static final String KNOWLEDGE_DELETE_LIST_URL = BASE_URL + "/knowledge/knowledgedeletelist.htm";
	// 首页轮播接口
	public static final String HOME_FLASH_VIEW_URL = BASE_URL + "/personal/homeflashview.htm";
	// 城乡计算结果数据接口
	public static final String URBAN_RESIDENT_CAL_RESULT_URL = BASE_URL + "/calculator/urbanresidentscalresultsignle.htm";
	// 企业职工计算结果列表接口
	public static final String ENTERPRISE_STAFF_CAL_RESULT_LIST_URL = BASE_URL + "/calculator/enterprisestaffcalresultlist.htm";
	// 机关事业单位计算结果列表接口
	public static final String CIVIL_SERVANT_CAL_RESULT_LIST_URL = BASE_URL + "/calculator/civilservantscalresultlist.htm";
	// 灵活就业计算结果列表接口
	public static final String FLEXIBLE_EMPLOYMENT_CAL_RESULT_LIST_URL = BASE_URL + "/calculator/flexibleemploymentcalresultlist.htm";
	// 删除知识查询记录接口
	public static final String DELETE_KNOWLEDGE_LOG_LIST_URL = BASE_URL + "/knowledge/deleteknowledgeloglist.htm";
	// 未读消息数量接口
	public static final String MESSAGE_UNREAD_COUNT_URL = BASE_URL + "/personal/messageunreadcount.htm";
	// 社保卡临时挂失接口
	public static final String SI_CARD_TEMP_LOSS_URL = BASE_URL + "/insurance/sicardtemploss.htm";
	// 社保卡就医状态接口
	public static final String SI_CARD_MEDICAL_STATUS_URL = BASE_URL + "/insurance/sicardmedicalstatus.htm";
	// 社保卡办理进度接口
	public static final String SI_CARD_PROGRESS_URL = BASE_URL + "/insurance/sicardprogress.htm";
	// 劳动仲裁案件列表接口
	public static final String LABOR_ARBITRATION_LIST_URL = BASE_URL + "/arbitration/laborarbitrationlist.htm";
	
	// 获取图片URL模板
	public static final String IMAGE_URL_TEMPLATE = BASE_URL + "/common/image/{image_id}.htm";
	/**
	 * Thumbnail counterpart of IMAGE_URL_TEMPLATE; both contain the literal token {image_id},
	 * which nothing here substitutes, so a caller has to replace it with an image id before the
	 * string can be requested.
	 */
	public static final String THUMB_IMAGE_URL_TEMPLATE = BASE_URL + "/common/thumbimage/{image_id}.htm";
	
	// 个人中心查询消息接口
	public static final String QUERY_MESSAGE_URL = BASE_URL + "/personal/queryMessage.htm";
	
	// 个人中心消息删除接口
	public static final String MESSAGE_DELETE_URL = BASE_URL + "/personal/messagedelete.htm";
	
	// 查询未读消息数量
	public static final String ALL_MSG_UNREAD_COUNT_URL = BASE_URL + "/personal/allMsgUnreadCount.htm";
	
	// 提意见信息
	public static final String ADVICE_URL =  BASE_URL + "/personal/advice.htm";
	
	// 查询个人中心消息详情
	public static final String QUERY_MESSAGE_DETAIL_URL = BASE_URL + "/personal/queryMessageDetail.htm";
	
	/**
	 * Passed as the first action argument of a request; ByteArrayRequest.parseNetworkResponse
	 * stores the response's Set-Cookie header as the session only when that first argument equals
	 * this value or SEND_SMS_CODE_ACTION.
	 */
	public static final String LOGIN_ACTION = "Login";

	/**
	 * The other action whose response cookie is kept, so a cookie issued with an SMS code response
	 * is attached by getHeaders to later requests.
	 */
	public static final String SEND_SMS_CODE_ACTION = "SendSmsCode";
	
	/**
	 * Per-attempt timeout given to DefaultRetryPolicy in ByteArrayRequest: 15 * 1000 = 15000 ms
	 * with zero retries, so a request fails after one 15 second attempt.
	 */
	public static final int REQUEST_TIMEOUT_MS = 15 * 1000;
	
	public static final String TERMS_OF_SERVICE_URL = "http://www.vendor.example/legal/tos.htm";
	public static final String PRIVACY_POLICY_URL = "http://www.vendor.example/legal/privacy.htm";
	
	public static final int PAGE_SIZE = 30;
	public static final String TYPE_KEY = "type";
	public static final String MEDICAL_TYPE_KEY = "medicalType";
	/**
	 * Mutable and shared: ByteArrayRequest.getHeaders overwrites it with its header map each time
	 * a cookie is attached, so it holds the headers of the most recent request that carried a
	 * cookie and stays null before the first such request.
	 */
	public static Map<String, String> sharedHeaders;
	
	public static final int DEFAULT_REQUEST_CODE = 8888;
	
	public static String sessionCookie = "";
	
	/**
	 * Groups three String constants; compare them with equals, since they are strings and not
	 * ints.
	 */
	public static class ResponseFlags {
		public static final String FLAG_1 = "1";
		public static final String FLAG_2 = "2";
		public static final String FLAG_3 = "3";
	}
	/**
	 * Every member is static, so an instance carries no state of its own.
	 */
	public ApiUrls() {
	}
}
