/*
 * Screen that lists a subject's entries by course or by chapter. When showKnowledge is set and a
 * curriculum id is present, a two-page pager (tab type 1) holds a CourseListFragment at page 0 and
 * a ChapterListFragment at page 1, with tabs in the title. Otherwise a single page shows the
 * chapter list (type 3) or the course list (type 2). The chosen page is stored per subject in a
 * per-student preferences file, and currentPage drives the tabs, edit mode, camera launch and Back
 * handling. The title mask view marks edit mode.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.HashUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.learningtree.view.NoScrollViewPager;
import com.syvatro.live.control.wrongtitle.upload.WrongTitleCameraActivity;

public class TimeOrChapterListActivity
  extends CommonActivity
{
  private String subjectName;
  private boolean showKnowledge;
  private View titleMaskView;
  private DebouncedClickListener clickListener = new ActivityClickListener(this);
  private NoScrollViewPager viewPager;
  private TimeOrChapterListActivity.TimeOrChapterPagerAdapter pagerAdapter;
  View backView;
  private TextView titleText;
  TextView courseTab;
  TextView chapterTab;
  View editView;
  View cameraView;
  private int selectedColor;
  private int normalColor;
  /**
   * Per-student file whose keys are subject ids and whose values are "0" or "1".
   */
  private SharedPreferences preferences;
  private View titleLayout;
  private ChapterListFragment chapterFragment;
  private CourseListFragment courseFragment;
  private String subjectId;
  private String curriculumId;
  private String curriculumType;
  /**
   * 0 means the course page and 1 the chapter page. In single-page modes it holds the stored
   * value, which initializeViews sets to match the one fragment.
   */
  int currentPage;
  
  /**
   * Answers only for the two-page layout. It returns false when the adapter or fragment map is
   * missing, or when the current page's fragment has not been created yet, which SparseArray
   * reports as null.
   */
  public boolean canScrolled(int direction)
  {
    TimeOrChapterListActivity.TimeOrChapterPagerAdapter adapter = this.pagerAdapter;
    if ((adapter != null) && (adapter.getFragments() != null) && (this.pagerAdapter.getFragments().get(this.currentPage) != null) && (this.pagerAdapter.getTabType() == 1))
    {
      // Position 0 holds a CourseListFragment and position 1 a ChapterListFragment, matching how
      // getItem() registers them.
      if (this.pagerAdapter.getFragments().get(this.currentPage) instanceof CourseListFragment)
      {
        CourseListFragment courseListFragment = (CourseListFragment)this.pagerAdapter.getFragments().get(this.currentPage);
        if (courseListFragment == null) {
          return false;
        }
        return courseListFragment.isTabLoaded(direction);
      }
      ChapterListFragment chapterListFragment = (ChapterListFragment)this.pagerAdapter.getFragments().get(this.currentPage);
      if (chapterListFragment == null) {
        return false;
      }
      return chapterListFragment.isPageReady(direction);
    }
    return false;
  }
  
  /**
   * Builds the pager's fragments from the activity's fields and stores each one back on the
   * activity, so later calls reach the live instance. Only type 1 also registers them in the
   * SparseArray by position, so for types 2 and 3 the map stays empty.
   */
  private class TimeOrChapterPagerAdapter
    extends androidx.fragment.app.FragmentStatePagerAdapter
  {
    private int type;
    private SparseArray<CommonFragment> fragments;
    
    TimeOrChapterPagerAdapter(FragmentManager fragmentManager, int type)
    {
      super(fragmentManager);
      this.type = type;
      // Initial capacity comes from getCount(): 2 for type 1, otherwise 1.
      this.fragments = new SparseArray<>(getCount());
    }
    
    public void addFragments(SparseArray<CommonFragment> fragments)
    {
      this.fragments = fragments;
    }
    
    @Override
    public int getCount()
    {
      // Type 1 has the course page and the chapter page; types 2 and 3 have one page each.
      return this.type == 1 ? 2 : 1;
    }
    
    @Override
    public Fragment getItem(int position)
    {
      if (this.type == 1)
      {
        if (position == 0)
        {
          TimeOrChapterListActivity.this.courseFragment = CourseListFragment.newInstance(TimeOrChapterListActivity.this.subjectId, TimeOrChapterListActivity.this.subjectName, TimeOrChapterListActivity.this.showKnowledge, TimeOrChapterListActivity.this.curriculumId, TimeOrChapterListActivity.this.curriculumType);
          this.fragments.put(position, TimeOrChapterListActivity.this.courseFragment);
          return TimeOrChapterListActivity.this.courseFragment;
        }
        TimeOrChapterListActivity.this.chapterFragment = ChapterListFragment.newInstance(TimeOrChapterListActivity.this.subjectId, TimeOrChapterListActivity.this.subjectName, TimeOrChapterListActivity.this.showKnowledge);
        this.fragments.put(position, TimeOrChapterListActivity.this.chapterFragment);
        return TimeOrChapterListActivity.this.chapterFragment;
      }
      // Type 3 is the chapter-only page, and any other single-page type falls through to the
      // course list.
      if (this.type == 3)
      {
        TimeOrChapterListActivity.this.chapterFragment = ChapterListFragment.newInstance(TimeOrChapterListActivity.this.subjectId, TimeOrChapterListActivity.this.subjectName, TimeOrChapterListActivity.this.showKnowledge);
        return TimeOrChapterListActivity.this.chapterFragment;
      }
      TimeOrChapterListActivity.this.courseFragment = CourseListFragment.newInstance(TimeOrChapterListActivity.this.subjectId, TimeOrChapterListActivity.this.subjectName, TimeOrChapterListActivity.this.showKnowledge, TimeOrChapterListActivity.this.curriculumId, TimeOrChapterListActivity.this.curriculumType);
      return TimeOrChapterListActivity.this.courseFragment;
    }
    
    public SparseArray<CommonFragment> getFragments()
    {
      return this.fragments;
    }
    
    public int getTabType()
    {
      return this.type;
    }
  }
  
  /**
   * Print mode is turned on for the current page's fragment only if that fragment agrees. For
   * example, in chapter-only mode currentPage is 1, so the chapter fragment is asked.
   */
  final void enterEditMode()
  {
    if (this.currentPage == 1)
    {
      if (this.chapterFragment.canEdit()) {
        this.chapterFragment.setPrintMode(true);
      }
    }
    else if (this.courseFragment.canEnterPrintMode()) {
      this.courseFragment.setPrintMode(true);
    }
  }
  
  /**
   * Does nothing when already on the chapter page. Otherwise it moves the pager, restyles the tabs
   * and stores "1" for this subject, so the choice is restored on the next visit.
   */
  final void selectChapterTab()
  {
    if (this.currentPage == 1) {
      return;
    }
    this.currentPage = 1;
    this.viewPager.setCurrentItem(this.currentPage);
    updateTabState();
    this.preferences.edit().putString(this.subjectId, "1").apply();
  }
  
  /**
   * Mirror of selectChapterTab for the course page, storing "0".
   */
  final void selectCourseTab()
  {
    if (this.currentPage == 0) {
      return;
    }
    this.currentPage = 0;
    this.viewPager.setCurrentItem(this.currentPage);
    updateTabState();
    this.preferences.edit().putString(this.subjectId, "0").apply();
  }
  
  /**
   * The chapter page passes only subject data. The course page also passes the curriculum id, the
   * type and the course fragment's current curriculum name.
   */
  final void startCamera()
  {
    if (this.currentPage == 1)
    {
      WrongTitleCameraActivity.startForResult(this, this.subjectId, this.subjectName, this.showKnowledge);
      return;
    }
    WrongTitleCameraActivity.startForResult(this, this.subjectId, this.subjectName, this.showKnowledge, this.curriculumId, this.curriculumType, this.courseFragment.getCurriculumName());
  }
  
  /**
   * The extra keys must match those read in initData. The curriculum id, together with
   * isShowKnowledge, decides whether two tabs are shown.
   */
  public static void start(Context context, String subjectId, String subjectName, boolean isShowKnowledge, String curriculumId, String curriculumType)
  {
    Intent intent = new Intent(context, TimeOrChapterListActivity.class);
    intent.putExtra("subjectID", subjectId);
    intent.putExtra("subjectName", subjectName);
    intent.putExtra("isShowKnowledge", isShowKnowledge);
    intent.putExtra("curriculumID", curriculumId);
    intent.putExtra("curriculumType", curriculumType);
    context.startActivity(intent);
  }
  
  /**
   * The selected tab gets the selected state and white text, and the other tab gets green text.
   * Any page other than 1 counts as the course page.
   */
  final void updateTabState()
  {
    if (this.currentPage == 1)
    {
      this.courseTab.setSelected(false);
      this.chapterTab.setSelected(true);
      this.courseTab.setTextColor(this.normalColor);
      this.chapterTab.setTextColor(this.selectedColor);
      return;
    }
    this.courseTab.setSelected(true);
    this.chapterTab.setSelected(false);
    this.courseTab.setTextColor(this.selectedColor);
    this.chapterTab.setTextColor(this.normalColor);
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_time_or_chapter_list;
  }
  
  @Override
  protected String getLogTag()
  {
    return "TimeOrChapterListActivity";
  }
  
  @Override
  public void initData(Bundle savedInstanceState)
  {
    this.subjectId = getIntent().getStringExtra("subjectID");
    this.subjectName = getIntent().getStringExtra("subjectName");
    this.showKnowledge = getIntent().getBooleanExtra("isShowKnowledge", false);
    this.curriculumId = getIntent().getStringExtra("curriculumID");
    this.curriculumType = getIntent().getStringExtra("curriculumType");
    // The file name is a hash of the student id plus a fixed suffix, so each student keeps
    // separate per-subject choices.
    this.preferences = getSharedPreferences(HashUtil.hash(UserSession.getInstance().getStudent().getId() + "TimeOrChapterListActivitymyselect"), Context.MODE_PRIVATE);
  }
  
  @Override
  public void initializeViews()
  {
    this.titleLayout = findViewById(R.id.fl_title_container);
    this.viewPager = ((NoScrollViewPager)findViewById(R.id.content_view_pager));
    this.backView = findViewById(R.id.back_image);
    this.titleText = ((TextView)findViewById(R.id.title_single_name));
    this.courseTab = ((TextView)findViewById(R.id.title_double_course_name));
    this.chapterTab = ((TextView)findViewById(R.id.title_double_chapter_name));
    this.editView = findViewById(R.id.title_print_btn);
    this.cameraView = findViewById(R.id.title_camera_btn);
    this.titleMaskView = findViewById(R.id.title_mask_view);
    // Made clickable so taps on it are consumed rather than passed to the views behind it. It
    // stays hidden until setTitleMaskViewVisibility shows it.
    this.titleMaskView.setClickable(true);
    this.titleMaskView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.titleMaskView, View.GONE);
    this.selectedColor = Color.parseColor("#FFFFFF");
    this.normalColor = Color.parseColor("#00D078");
    int defaultPage = 0;
    // Two tabs appear only when knowledge display is on and a curriculum id exists. For example,
    // showKnowledge true with an empty id gives the chapter-only page.
    if ((this.showKnowledge) && (!TextUtils.isEmpty(this.curriculumId)))
    {
      this.titleText.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(this.titleText, View.GONE);
      this.courseTab.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(this.courseTab, View.VISIBLE);
      this.chapterTab.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(this.chapterTab, View.VISIBLE);
      this.pagerAdapter = new TimeOrChapterListActivity.TimeOrChapterPagerAdapter(getSupportFragmentManager(), 1);
    }
    else
    {
      this.courseTab.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(this.courseTab, View.GONE);
      this.chapterTab.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(this.chapterTab, View.GONE);
      this.titleText.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(this.titleText, View.VISIBLE);
      // Shows "按章节" for the chapter page (type 3), otherwise "按课程" for the course page (type 2).
      this.titleText.setText(this.showKnowledge ? "按章节" : "按课程");
      // Forces the stored page to match the single page, 1 for chapters and 0 for courses, so
      // currentPage later selects the right fragment.
      this.preferences.edit().putString(this.subjectId, "" + (this.showKnowledge ? 1 : 0)).apply();
      this.pagerAdapter = new TimeOrChapterListActivity.TimeOrChapterPagerAdapter(getSupportFragmentManager(), this.showKnowledge ? 3 : 2);
    }
    this.viewPager.setAdapter(this.pagerAdapter);
    // A subject with no stored value defaults to 0. A stored value other than 0 or 1 is reset to 0
    // both in memory and in the file.
    this.currentPage = Integer.parseInt(this.preferences.getString(this.subjectId, "0"));
    if ((this.currentPage != 0) && (this.currentPage != 1))
    {
      this.preferences.edit().putString(this.subjectId, "0").apply();
      this.currentPage = 0;
    }
    // The saved page is restored only in two-page mode; a single-page pager always shows item 0.
    this.viewPager.setCurrentItem((this.showKnowledge) && (!TextUtils.isEmpty(this.curriculumId)) ? this.currentPage : defaultPage);
    updateTabState();
  }
  
  @Override
  protected void onDestroy()
  {
    // References are dropped before super.onDestroy, and the fragment map is cleared and detached
    // so the adapter no longer holds the fragments.
    this.preferences = null;
    if (this.viewPager != null)
    {
      if (this.pagerAdapter != null)
      {
        if (this.pagerAdapter.getFragments() != null)
        {
          this.pagerAdapter.getFragments().clear();
          this.pagerAdapter.addFragments(null);
        }
        this.courseFragment = null;
        this.chapterFragment = null;
        this.pagerAdapter = null;
      }
      this.viewPager.removeAllViews();
      this.viewPager = null;
    }
    super.onDestroy();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // While the title mask is visible, Back turns off edit mode on the current page's fragment and
    // is consumed instead of closing the screen.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.titleMaskView.getVisibility() == View.VISIBLE))
    {
      if (this.currentPage == 1) {
        this.chapterFragment.setPrintMode(false);
      } else {
        this.courseFragment.setPrintMode(false);
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    // super writes into a new empty Bundle, so nothing the base classes save reaches outState.
    super.onSaveInstanceState(new Bundle());
  }
  
  /**
   * Only the field is updated. Fragments already created keep the id they were given, while
   * startCamera and pages built later read the new value.
   */
  public void setCurriculumID(String curriculumId)
  {
    this.curriculumId = curriculumId;
  }
  
  public void setCurriculumType(String curriculumType)
  {
    this.curriculumType = curriculumType;
  }
  
  @Override
  protected void reportCutoutInsets(int left, int top, int right, int bottom)
  {
    // The title bar and its mask get the status bar height both as top padding and as extra
    // height, so their content is pushed below the status bar.
    super.reportCutoutInsets(left, top, right, bottom);
    this.titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    this.titleMaskView.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    this.titleLayout.getLayoutParams().height += ScreenUtils.getStatusBarHeight(this);
    this.titleMaskView.getLayoutParams().height += ScreenUtils.getStatusBarHeight(this);
  }
  
  /**
   * Hiding uses GONE. onKeyDown relies on this when it checks for VISIBLE to decide whether Back
   * leaves edit mode.
   */
  public void setTitleMaskViewVisibility(boolean visible)
  {
    View view = this.titleMaskView;
    int visibility;
    if (visible) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    view.setVisibility(visibility);
    VdsAgent.onSetViewVisibility(view, visibility);
  }
  
  @Override
  protected boolean isContentFillStatusbar()
  {
    return true;
  }
  
  protected boolean setStatusBarDarkIcon()
  {
    return true;
  }
  
  @Override
  public void setViewListeners()
  {
    // Page changes from the pager go to TabPageChangeListener. The five title views share one
    // debounced listener that dispatches by view identity.
    this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    this.backView.setOnClickListener(this.clickListener);
    this.courseTab.setOnClickListener(this.clickListener);
    this.chapterTab.setOnClickListener(this.clickListener);
    this.editView.setOnClickListener(this.clickListener);
    this.cameraView.setOnClickListener(this.clickListener);
  }
}
