/*
 * Feeds a list view with Docss items. Each row layout is inflated once, and its child views are
 * cached in a RecommendHolder stored as the view's tag. On every call, getView rebuilds the row's
 * tag strip from the item's label list. It then fills the title, publication time and type, and
 * hides the time or type view when its value is missing. The one-argument constructor leaves beans
 * unset, so changeData must supply a list before the list view asks for a count or rows.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.valrevan.app.vo.Docss;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class KnowledgeRecommendAdapter extends BaseAdapter {
    Context context;
    List<Docss> beans;
    /**
     * Maps category codes "1" to "5" and "11" to "13" to display names. Only the two-argument
     * constructor fills it.
     */
    private Map<String, String> map = new HashMap<String, String>();
    List<View.OnClickListener> clickListeners = new ArrayList<>();

    /**
     * beans stays null here, so getCount and getView need a later changeData call.
     */
    public KnowledgeRecommendAdapter(Context context) {
        super();
        this.context = context;
    }

    public KnowledgeRecommendAdapter(Context context, List<Docss> beans) {
        super();
        this.context = context;
        this.beans = beans;
        map.put("1", "医疗保险");
        map.put("2", "养老保险");
        map.put("3", "工伤保险");
        map.put("4", "失业保险");
        map.put("5", "医保保险");
        map.put("11", "公共就业");
        map.put("12", "人事人才");
        map.put("13", "劳动关系");

    }

    @Override
    public int getCount() {
        return beans.size();
    }

    /**
     * Swaps in the new list by reference, then calls notifyDataSetChanged so the attached list
     * view asks again for its count and rows.
     */
    public void changeData(List<Docss> beans) {
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Five drawable ids; getView draws a random index in 0..4 from this array's length.
     */
    int[] drawadbles = new int[]{R.drawable.knowledge_tag_1, R.drawable.knowledge_tag_2, R.drawable.knowledge_tag_3, R.drawable.knowledge_tag_4, R.drawable.knowledge_tag_5};

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        RecommendHolder hold;
        Docss notes = beans.get(position);
        // A null convertview means no recycled row is available. Inflating with a null parent
        // means the layout root's own layout params are not applied.
        if (convertview == null) {
            convertview = LayoutInflater.from(context).inflate(
                    R.layout.item_knowledge_recommend, null);
            hold = new RecommendHolder();
            hold.title = (TextView) convertview.findViewById(R.id.title);
            hold.time = (TextView) convertview.findViewById(R.id.time);
            hold.tags = (LinearLayout) convertview.findViewById(R.id.tags);
            hold.type = (TextView) convertview.findViewById(R.id.typed);
            convertview.setTag(hold);
        } else {
            hold = (RecommendHolder) convertview.getTag();
        }
        // A recycled row still holds the previous item's tag views, so the strip is cleared first;
        // otherwise tags from earlier items would pile up while scrolling.
        hold.tags.removeAllViews();
            // A null or empty label list leaves the cleared strip empty.
            if (notes.getLabelList() != null) {
                if (notes.getLabelList().size() != 0) {
                    for (int j = 0; j < notes.getLabelList().size(); j++) {
                        TextView v = new TextView(context);
                        Random random = new Random();
                        int index = random.nextInt(drawadbles.length);
                        v.setTextSize(12);
                        v.setGravity(Gravity.CENTER);
                        // The values 5 and 2 go through DisplayUtil.dip2px before being used as
                        // the right and bottom margins of each tag.
                        int rightMargin = DisplayUtil.dip2px(context, 5);
                        int bottomMargin = DisplayUtil.dip2px(context, 2);
                        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = rightMargin;
                        layoutParams.bottomMargin = bottomMargin;
                        v.setBackgroundResource(R.drawable.cate_checked);
                        // Single line, end ellipsis and at most 8 ems keep a long label from
                        // widening the strip; a longer name ends in an ellipsis.
                        v.setSingleLine();
                        v.setEllipsize(TextUtils.TruncateAt.END);
                        v.setTextColor(context.getResources().getColor(R.color.fw_radio_checked_bg));
                        v.setMaxEms(8);
                        v.setText(notes.getLabelList().get(j).getDocLabelName());
                        hold.tags.addView(v, layoutParams);
                    }
                }
            }
        hold.title.setText(notes.getTitle());
        // Time is hidden when pub time is null or empty. Both branches set visibility because a
        // recycled row may carry the other state.
        if (TextUtils.isEmpty(notes.getPub_time())) {
            hold.time.setVisibility(View.GONE);
        } else {
            hold.time.setVisibility(View.VISIBLE);
            hold.time.setText(notes.getPub_time());
        }
        // The literal string "null" also counts as a missing type and hides the type view.
        if (notes.getDoc_type() == null || notes.getDoc_type().equals("") || notes.getDoc_type().equals("null")) {
            hold.type.setVisibility(View.GONE);
        } else {
            hold.type.setVisibility(View.VISIBLE);
            hold.type.setText(notes.getDoc_type());
        }
        return convertview;
    }

    // 列表
    class RecommendHolder {
        /**
         * Views looked up once at inflation and reused from the tag on later calls.
         */
        TextView title, time, type;
        LinearLayout extra, tags;
    }

    // 分类 标签
    class LabelHolder {
        TextView name;
        TextView value;
    }

}
