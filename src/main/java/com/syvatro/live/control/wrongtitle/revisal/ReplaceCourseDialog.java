/*
 * Bottom sheet that lists courses, marks one row as selected and reports the selected index to a
 * listener whenever it is dismissed. The list, index and listener come from the constructor.
 * onCreate sizes the window, looks up the views, builds a CourseAdapter over the list and wires
 * the root area and cancel text to one click listener. Callers can change the data later through
 * setCourses, setSelectedIndex and notifyDataChanged, and release drops the listener and adapter.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.response.wrongtitle.CourseList;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

import java.util.ArrayList;
import java.util.List;

public class ReplaceCourseDialog
  extends Dialog
{
  TextView cancelText;
  View rootView;
  private TextView subjectText;
  private ListView listView;
  private String subjectName;
  /**
   * Index of the highlighted row. The adapter reads it on every bind, and dismiss passes it to the
   * listener.
   */
  int selectedIndex;
  private CourseAdapter adapter;
  private List<CourseList.CourseListItem> courses = new ArrayList();
  private ReplaceCourseDialog.OnCourseSelectedListener listener;
  private DebouncedClickListener clickListener = new DismissClickListener(this);
  
  public ReplaceCourseDialog(Context context, String subjectName, List<CourseList.CourseListItem> courses, int selectedIndex, ReplaceCourseDialog.OnCourseSelectedListener listener)
  {
    // The theme comes from the given style resource, and the list is kept by reference rather than
    // copied.
    super(context, R.style.replace_course_dialog_style);
    this.subjectName = subjectName;
    this.courses = courses;
    this.selectedIndex = selectedIndex;
    this.listener = listener;
  }
  
  private void initViews()
  {
    this.rootView = findViewById(R.id.root_layout);
    this.listView = ((ListView)findViewById(R.id.list_view));
    this.cancelText = ((TextView)findViewById(R.id.cancel));
    this.subjectText = ((TextView)findViewById(R.id.current));
    // The label is this fixed prefix plus the constructor's subject name; a null name shows as the
    // text null.
    this.subjectText.setText("学科：" + this.subjectName);
    this.adapter = new CourseAdapter(this.courses);
    this.listView.setAdapter(this.adapter);
  }
  
  @Override
  public void dismiss()
  {
    // Every dismissal, including cancel and an outside touch, reports the current selectedIndex
    // unless release has cleared the listener.
    super.dismiss();
    if (this.listener != null) {
      this.listener.onCourseSelected(this.selectedIndex);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_replace_course);
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    setCanceledOnTouchOutside(true);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(layoutParams);
    // initViews must follow setContentView because it looks the views up in that layout.
    initViews();
    setListeners();
  }
  
  private void setListeners()
  {
    this.rootView.setOnClickListener(this.clickListener);
    this.cancelText.setOnClickListener(this.clickListener);
  }
  
  class CourseAdapter
    extends BaseAdapter
  {
    final ReplaceCourseDialog outer = ReplaceCourseDialog.this;
    private List<CourseList.CourseListItem> items;
    
    public CourseAdapter(List<CourseList.CourseListItem> items)
    {
      this.items = items;
    }
    
    @Override
    public int getCount()
    {
      // A null list shows as empty rather than failing.
      return this.items == null ? 0 : this.items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
      return this.items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
      return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder holder;
      if (convertView == null)
      {
        // A row is inflated only when no recycled view is offered. Its child views are cached in a
        // ViewHolder tag, so later binds skip the lookups.
        convertView = LayoutInflater.from(ReplaceCourseDialog.this.getContext()).inflate(R.layout.item_replace_course, parent, false);
        holder = new ViewHolder();
        holder.nameText = ((TextView)convertView.findViewById(R.id.textview));
        holder.indicatorView = convertView.findViewById(R.id.left_tag);
        holder.checkImage = ((ImageView)convertView.findViewById(R.id.select_image));
        convertView.setTag(holder);
      }
      else
      {
        holder = (ViewHolder)convertView.getTag();
      }
      CourseList.CourseListItem item = this.items.get(position);
      holder.nameText.setText(item.getName());
      // The selected row gets green text with the check and indicator shown. Other rows use
      // INVISIBLE rather than GONE, so every row keeps the same layout.
      if (position == ReplaceCourseDialog.this.selectedIndex)
      {
        holder.nameText.setTextColor(Color.parseColor("#00D078"));
        holder.checkImage.setVisibility(View.VISIBLE);
        holder.indicatorView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.indicatorView, View.VISIBLE);
      }
      else
      {
        holder.nameText.setTextColor(Color.parseColor("#5A5A5A"));
        holder.checkImage.setVisibility(View.INVISIBLE);
        holder.indicatorView.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(holder.indicatorView, View.INVISIBLE);
      }
      // Top padding is forced to zero on every bind, while the left, right and bottom padding keep
      // their current values.
      convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(), convertView.getPaddingBottom());
      // A fresh listener is attached on each bind, so a recycled row carries its current position
      // rather than the one it was first built for.
      convertView.setOnClickListener(new ChoiceClickListener(this, position));
      return convertView;
    }
  }
  
  public void release()
  {
    if (this.listView != null)
    {
      if (this.adapter != null)
      {
        // This runs only when both the list view and the adapter exist. Afterwards dismiss no
        // longer reports, and setCourses and notifyDataChanged skip the adapter.
        this.listener = null;
        this.adapter = null;
      }
      this.listView = null;
    }
  }
  
  public void scrollToItem(int position)
  {
    // Valid positions run from 0 to size - 1; for example, with 3 courses a position of 3 throws
    // ArrayIndexOutOfBoundsException.
    if ((position < 0) || (position >= this.courses.size())) {
      throw new ArrayIndexOutOfBoundsException("不能小于0或大于等于数组长度！");
    }
    this.listView.setSelection(position);
  }
  
  public void notifyDataChanged()
  {
    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }
  }
  
  public void setCourses(List<CourseList.CourseListItem> courses)
  {
    this.courses = courses;
    if (this.adapter != null) {
      // Only the item list is swapped, so the rows show the new data after notifyDataChanged.
      this.adapter.items = courses;
    }
  }
  
  public void setSelectedIndex(int selectedIndex)
  {
    // Bounds are checked against the current courses list, so call setCourses first when both
    // change. The new highlight appears only after the rows are redrawn.
    if ((selectedIndex < 0) || (selectedIndex >= this.courses.size())) {
      throw new ArrayIndexOutOfBoundsException("不能小于0或大于等于数组长度！");
    }
    this.selectedIndex = selectedIndex;
  }
  
  private class ViewHolder
  {
    TextView nameText;
    ImageView checkImage;
    View indicatorView;
    
    private ViewHolder() {}
  }
  
  public abstract interface OnCourseSelectedListener
  {
    public abstract void onCourseSelected(int position);
  }
}
