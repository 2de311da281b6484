/*
 * Lists second reimbursement records. Each SecondExpReimburs fills start time, settlement type,
 * reimbursement type, theoretical amount and actual amount. The first three values are placed into
 * string resource patterns with String.format, and the two amounts are shown as they are. Rows are
 * inflated once and reused through a SecondReimburseHolder tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.SecondExpReimburs;
import com.valrevan.ebao.zhenjiang.R;

import java.util.List;

public class SecondReimburseAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<SecondExpReimburs> listData;
	
	public SecondReimburseAdapter(Context context,List<SecondExpReimburs> list) {
		mContext = context;
		listData = list;
		// The inflater is obtained once from the system service and kept for all rows.
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SecondReimburseHolder holder=null;
		if(convertView ==null){
			// The holder is created before inflation but filled only after the layout exists; both
			// happen only for a row that is not recycled.
			holder = new SecondReimburseHolder();
			convertView =mInflater.inflate(R.layout.item_second_reimburse, null);
			holder.startTime = (TextView) convertView.findViewById(R.id.tv_start_time);
			holder.settleType= (TextView) convertView.findViewById(R.id.tv_settle_accounts_type);
			holder.reimburseType= (TextView) convertView.findViewById(R.id.tv_second_reimburse_type);
			holder.theoryAmount= (TextView) convertView.findViewById(R.id.tv_reimburse_sum);
			holder.actualAmount= (TextView) convertView.findViewById(R.id.tv_actual_amount);
			convertView.setTag(holder);
		}else{
			holder=(SecondReimburseHolder)convertView.getTag();
		}
		// The pattern from R.string.start_time is formatted with the handling date as its single
		// argument; the two lines below work the same way for settlement type and reimbursement
		// type.
		holder.startTime.setText(String.format(mContext.getString(R.string.start_time),listData.get(position).getHandling_date()));
		holder.settleType.setText(String.format(mContext.getString(R.string.settle_accounts_type),listData.get(position).getSettlement_type()));
		holder.reimburseType.setText(String.format(mContext.getString(R.string.second_reimburse_type),listData.get(position).getSecond_exp_reimb_type()));
		// Amounts are set directly with no resource label or formatting.
		holder.theoryAmount.setText(listData.get(position).getTheory_amount());
		holder.actualAmount.setText(listData.get(position).getActual_amount());
		return convertView;
	}
	
	//开始时间  结算类型 二次报销类型 理论金额  实际金额
	class SecondReimburseHolder{
		/**
		 * Cached row views, filled in the same order as the item's five fields.
		 */
		TextView startTime;
		TextView settleType;
		TextView reimburseType;
		TextView theoryAmount;
		TextView actualAmount;
	}
}
