/*
 * Holds one user message: ids for the message, its type, user, batch and group, a title, sub title
 * and content, an image id, read and delete flags, and send and read times. Every field is a
 * string with a plain getter and setter.
 */
package com.valrevan.app.vo;

public class Message {
	private static final long serialVersionUID = -5292807329044143758L;
	
	private String tm_msg_id;
	private String msg_type_id;
	private String tm_user_id;
	
	private String title;
	private String content;
	/**
	 * Batch flag and batch id are set separately; nothing here checks that an id is present when
	 * the flag is set.
	 */
	private String msg_batch_flag;
	private String msg_batch_id;
	
	/**
	 * Read and delete flags are strings, so state checks depend on exact string values, and null
	 * means unset rather than false.
	 */
	private String read_flag;
	/**
	 * Times are text with no format enforced; ordering messages by send time needs a fixed-width
	 * format or parsing.
	 */
	private String send_time;
	private String read_time;
	private String del_flag;
	/**
	 * Group id, sub title and image id are optional fields that no other accessor depends on.
	 */
	private String msg_group_id;
	private String sub_title;
	private String image_id;
	
	
	public String getMsg_type_id() {
		return msg_type_id;
	}
	public void setMsg_type_id(String msg_type_id) {
		this.msg_type_id = msg_type_id;
	}
	public String getTm_user_id() {
		return tm_user_id;
	}
	public void setTm_user_id(String tm_user_id) {
		this.tm_user_id = tm_user_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getMsg_batch_flag() {
		return msg_batch_flag;
	}
	public void setMsg_batch_flag(String msg_batch_flag) {
		this.msg_batch_flag = msg_batch_flag;
	}
	public String getMsg_batch_id() {
		return msg_batch_id;
	}
	public void setMsg_batch_id(String msg_batch_id) {
		this.msg_batch_id = msg_batch_id;
	}
	public String getRead_flag() {
		return read_flag;
	}
	public void setRead_flag(String read_flag) {
		this.read_flag = read_flag;
	}
	public String getSend_time() {
		return send_time;
	}
	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}
	public String getRead_time() {
		return read_time;
	}
	public void setRead_time(String read_time) {
		this.read_time = read_time;
	}
	public String getDel_flag() {
		return del_flag;
	}
	public void setDel_flag(String del_flag) {
		this.del_flag = del_flag;
	}
	public String getTm_msg_id() {
		return tm_msg_id;
	}
	public void setTm_msg_id(String tm_msg_id) {
		this.tm_msg_id = tm_msg_id;
	}
	public String getMsg_group_id() {
		return msg_group_id;
	}
	public void setMsg_group_id(String msg_group_id) {
		this.msg_group_id = msg_group_id;
	}
	public String getSub_title() {
		return sub_title;
	}
	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}
	public String getImage_id() {
		return image_id;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	
	
}
