/*
 * Shows the treatment-analysis tab with two entries, the diagnosis record and the cost count
 * screen, each opened through BaseFragment's startActivityForUser. The layout is inflated and the
 * listeners attached only the first time the view is created.
 */
package com.valrevan.ebao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.ui.analyze.CostCountActivity;
import com.valrevan.ebao.ui.analyze.DiagnoseRecordActivity;
import com.valrevan.ebao.zhenjiang.R;

public class TreatmentFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout record_layout, cost_count_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_diagnose_treatment, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText("就诊分析");
            record_layout = (LinearLayout) view.findViewById(R.id.record_layout);
            cost_count_layout = (LinearLayout) view.findViewById(R.id.cost_count_layout);
            record_layout.setOnClickListener(this);
            cost_count_layout.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Only the two layouts registered above use this listener, so one of the cases always sets
        // the target class before the shared startActivityForUser call below.
        switch (v.getId()) {
            case R.id.record_layout:
                intent.setClass(getActivity(), DiagnoseRecordActivity.class);
                break;
            case R.id.cost_count_layout:
                intent.setClass(getActivity(), CostCountActivity.class);
                break;
        }
        startActivityForUser(intent);
    }
}
