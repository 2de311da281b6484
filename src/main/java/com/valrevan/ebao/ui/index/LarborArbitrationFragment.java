/*
 * Builds one labour arbitration query form whose labels and prefilled values depend on the type
 * argument. The query button starts LarborArbitQueryActivity with that type and the trimmed
 * contents of the three fields. Types 0 and 2 label the form for an individual, and 1 and 3 for a
 * unit. Only type 0 fills the name and ID from the logged-in user and locks them.
 */
package com.valrevan.ebao.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.app.vo.EbaoUser;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.zhenjiang.R;

public class LarborArbitrationFragment extends Fragment {
	private int type;// 0、2 个人；1、3 单位
	private TextView tv1,tv2,tv3;
	private EditText et1,et2,et3;
	private Button button;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	  }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 // Requires arguments carrying a type, as LaborArbitrationActivity sets; if the arguments
		 // lack a type, it reads as 0.
		 type=getArguments().getInt("type");
		 View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_labor_arbition, null);
		 tv1=(TextView) layout.findViewById(R.id.tv1);
		  tv2=(TextView) layout.findViewById(R.id.tv2);
		  tv3=(TextView) layout.findViewById(R.id.tv3);
		  et1=(EditText) layout.findViewById(R.id.et1);
		  et2=(EditText) layout.findViewById(R.id.et2);
		  et3=(EditText) layout.findViewById(R.id.et3);
		  button=(Button) layout.findViewById(R.id.query);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type and field texts are read at click time, so edits made after the form is
				// built are included.
				Intent intent = new Intent(getActivity(), LarborArbitQueryActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("name", et1.getText().toString().trim());
				intent.putExtra("card_no", et2.getText().toString().trim());
				intent.putExtra("corporation", et3.getText().toString().trim());
				startActivity(intent);
			}
		});
		EbaoUser ebaoUser = UserManager.getInstance().getUser();
		  switch (type) {
			case 0:
				tv1.setText("个人：");
				tv2.setText("身份证号：");
				tv3.setText("单位名称：");
				// The name and ID number are locked to the logged-in user, so only the unit name
				// can be typed on this form.
				et1.setText(ebaoUser.getUsername());
				et1.setEnabled(false);
				et2.setText(ebaoUser.getId_no());
				et2.setEnabled(false);
				et3.setText("");
				break;
			case 1:
				tv1.setText("单位法人：");
				et1.setText("");
				tv2.setText("单位法人证件号：");
				et2.setText("");
				tv3.setText("单位名称：");
				et3.setText("");
				break;
			// Types 2 and 3 set labels only and leave the fields as inflated, all editable.
			case 2:
				tv1.setText("个人：");
				tv2.setText("身份证号：");
				tv3.setText("单位名称：");
				
				break;
			case 3:
				tv1.setText("单位法人：");
				tv2.setText("单位法人证件号：");
				tv3.setText("单位名称：");

				
				break;
			

			}
		return layout;
	
	}

}
