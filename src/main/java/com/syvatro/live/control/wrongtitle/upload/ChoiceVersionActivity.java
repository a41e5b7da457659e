/*
 * A screen where a logged-in user picks a publish version and then one of its book versions for a
 * subject, then passes that choice on to chapter selection. onCreate checks the session and
 * requests the publish versions for the subject ID, showing a loading state until a callback takes
 * over. Two list adapters draw the lists and highlight rows by comparing each row's ID with the
 * activity's shared selection fields. openChapterSelection sends the four version values on, and a
 * successful chapter result is relayed to this screen's caller together with those same values.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.response.wrongtitle.BookVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.PublishVersion;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ChoiceVersionActivity extends CommonActivity {


  /**
   * Read from the launching intent and passed unchanged to chapter selection; null if the caller
   * left an extra out.
   */
  private String subjectId;
  private String subjectName;
  private String imageUrl;

  LImageRImageTitle titleBar;
  private ListView publishVersionList;
  private ListView bookVersionList;
  LinearLayout selectedBar;
  TextView selectedText;
  TextView confirmButton;



  /**
   * Highlight key for the publish list: a row counts as selected when its ID equals this object's
   * non-empty ID.
   */
  PublishVersion selectedPublishVersion;

  /**
   * These four values drive the book-row highlight, the guard in openChapterSelection and the
   * extras of the relayed result.
   */
  String bookVersionID;
  String bookVersionName;
  String publishVersionID;
  String publishVersionName;

  PublishVersionAdapter publishVersionAdapter;
  BookVersionAdapter bookVersionAdapter;


  private LinearLayout contentLayout;
  private CommonTipsView tipsView;
  private GifTipsView loadingView;

  /**
   * One debounced listener serves both the back icon and the confirm button, so it must tell them
   * apart by view.
   */
  private DebouncedClickListener clickListener = new ChoiceVersionClickListener(this);


  /**
   * The extra keys must match those read in initData(Bundle); the caller receives the outcome
   * under request code 1063.
   */
  public static void startForResult(Activity context, String subjectId, String subjectName,
      String image) {
    Intent intent = new Intent(context, ChoiceVersionActivity.class);
    intent.putExtra("subjectID", subjectId);
    intent.putExtra("subjectName", subjectName);
    intent.putExtra("image", image);
    context.startActivityForResult(intent, 1063);
  }

  /**
   * Same extras as the Activity overload, but the result goes to the fragment's onActivityResult
   * instead of its host.
   */
  public static void startForResult(Fragment fragment, String subjectID, String subjectName,
      String image) {
    Intent intent = new Intent(fragment.getContext(), ChoiceVersionActivity.class);
    intent.putExtra("subjectID", subjectID);
    intent.putExtra("subjectName", subjectName);
    intent.putExtra("image", image);
    fragment.startActivityForResult(intent, 1063);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request code 1062 with RESULT_OK is handled; any other result leaves this screen open.
    // If data is null or has no "chapters" list, the caller still gets RESULT_OK but with an
    // intent that has no extras.
    if (requestCode == 1062 && resultCode == RESULT_OK) {
      Intent intent = new Intent();
      if (data != null && data.getParcelableArrayListExtra("chapters") != null) {
        intent.putExtra("chapters",
            data.getParcelableArrayListExtra("chapters"));
        intent.putExtra("publishVersionID", publishVersionID);
        intent.putExtra("publishVersionName", publishVersionName);
        intent.putExtra("bookVersionID", bookVersionID);
        intent.putExtra("bookVersionName", bookVersionName);
      }

      setResult(RESULT_OK, intent);
      finish();
      // Zero animation IDs turn off the exit transition, so returning from chapter selection does
      // not show this screen sliding out.
      overridePendingTransition(0,0);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a session the screen closes before any request, and the return stops initData() from
    // starting a network call.
    if(!UserSession.getInstance().isLoggedIn()){
      finish();
      return;
    }
    initData();

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_choice_version;
  }

  @Override
  protected String getStatisticTag() {
    return "ChoiceVersionActivity";
  }


  @Override
  public void initializeViews() {
    titleBar = findViewById(R.id.lirt_choice_version_titlebar);
    publishVersionList = findViewById(R.id.lv_choice_version_publish_version);
    bookVersionList = findViewById(R.id.lv_choice_version_book_version);
    selectedBar = findViewById(R.id.ll_choice_version_bottome);
    selectedText = findViewById(R.id.tv_choice_version_selected);
    confirmButton = findViewById(R.id.tv_choice_version_confirm);

    // Initial state before any pick: grey bottom bar, placeholder text and a disabled confirm
    // button.
    selectedBar.setBackgroundColor(Color.parseColor("#CCCCCC"));
    selectedText.setText("未选择");
    confirmButton.setEnabled(false);
    titleBar.setTitle("选择教材");
    contentLayout = findViewById(R.id.ll_choice_version_content);
    tipsView = findViewById(R.id.ctv_choice_version_tips);
    loadingView = findViewById(R.id.gtv_choice_version_loading);
    // Both adapters start with empty lists, so each list shows zero rows until data is set.
    publishVersionAdapter = new PublishVersionAdapter();
    bookVersionAdapter = new BookVersionAdapter();
    publishVersionList.setAdapter(publishVersionAdapter);
    bookVersionList.setAdapter(bookVersionAdapter);
  }

  void openChapterSelection(){
    // All four values must be non-empty. If any is null or "", the call does nothing and gives no
    // feedback.
    if(!TextUtils.isEmpty(publishVersionID) && !TextUtils.isEmpty(publishVersionName)
        && !TextUtils.isEmpty(bookVersionID) && !TextUtils.isEmpty(bookVersionName)){
        ChoiceChapterActivity.startForResult(ChoiceVersionActivity.this,
            subjectId,
            publishVersionID, bookVersionID,
            subjectName,
            publishVersionName, bookVersionName, imageUrl);
    }
  }


  @Override
  public void setViewListeners() {
    titleBar.getLeftImageView().setOnClickListener(clickListener);
    confirmButton.setOnClickListener(clickListener);
  }

  @Override
  public void initData(Bundle extras) {
    this.subjectId = getIntent().getStringExtra("subjectID");
    this.subjectName = getIntent().getStringExtra("subjectName");
    this.imageUrl = getIntent().getStringExtra("image");
  }

  void initData(){
    // Loading is shown first so the content and tips views stay hidden while the request is in
    // flight. The subscriber is also handed to addRetrofitSubscriber after subscribing.
    showLoadingView();
    Observable observable =
        ApiClient.getInstance().getApiService().wrongTitleApi().fetchPublishVersions(this.subjectId);
    PublishVersionCallback subscriber=
        new PublishVersionCallback(this);
    ApiClient.subscribe(observable, subscriber);
    this.addRetrofitSubscriber(subscriber);
  }

  final void handleBackClick() {
    finish();
  }

  /**
   * showContentView, showErrorView and showLoadingView each leave exactly one of loading, tips and
   * content visible.
   */
  void showContentView(){
    loadingView.hide();
    tipsView.setVisibility(View.GONE);
    contentLayout.setVisibility(View.VISIBLE);
  }
  final void showErrorView(){

    loadingView.hide();
    contentLayout.setVisibility(View.GONE);
    tipsView.setVisibility(View.VISIBLE);

    tipsView.setTips(
        R.drawable.ic_no_network,
        getString(R.string.tips_custom_error_no_network),
        getString(R.string.tips_sub_common_retry));
    // A new retry listener is set on each call and replaces the previous one on the same button.
    tipsView.getButtonTextView().setOnClickListener(new VersionRetryClickListener(this));

  }

  private void showLoadingView(){
    loadingView.showGifWithDelay(R.drawable.loading,null);
    tipsView.setVisibility(View.GONE);
    contentLayout.setVisibility(View.GONE);

  }



  /**
   * Both adapters inflate the same row layout, so one holder type caches its views in the row's
   * tag for reuse.
   */
  private class ViewHolder{
    TextView nameView;
    LinearLayout itemBackground;
    ImageView checkView;
    View divider;
  }

  class BookVersionAdapter extends BaseAdapter{
    final ChoiceVersionActivity activity = ChoiceVersionActivity.this;
    ArrayList<BookVersion> bookVersions = new ArrayList<>();


    /**
     * Takes the book list of the given publish version. A null list is swapped for an empty one so
     * getCount and getView never see null.
     */
    public void setBookVersions(PublishVersion pv){
      this.bookVersions = pv.getBookVersionList();
      if(bookVersions == null){
        bookVersions = new ArrayList<>();
      }
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      if(bookVersions == null){
        return 0;
      }

      return bookVersions.size();
    }

    @Override
    public Object getItem(int i) {
      return bookVersions.get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup parent) {
      ViewHolder vh;
      if(view == null){
        view = LayoutInflater.from(ChoiceVersionActivity.this).inflate(R.layout.item_choice_version, parent,false);
        vh = new ViewHolder();
        vh.nameView = view.findViewById(R.id.tv_choice_version_item_name);
        vh.checkView = view.findViewById(R.id.iv_choice_version_item_check);
        vh.itemBackground = view.findViewById(R.id.ll_choice_version_item_root);
        vh.divider = view.findViewById(R.id.v_choice_version_item_divider);
        view.setTag(vh);
      }else{
        vh = (ViewHolder) view.getTag();
      }

      final BookVersion bookVersion = bookVersions.get(i);
      vh.nameView.setText(bookVersion.getName());

      //未选中状态
      if(TextUtils.isEmpty(bookVersionID) || !bookVersionID.equals(bookVersion.getId())){
        vh.nameView.setTextColor(Color.parseColor("#5A5A5A"));
        vh.checkView.setVisibility(View.INVISIBLE);
      }else{
        //选中状态
        vh.nameView.setTextColor(Color.parseColor("#00D078"));
        vh.checkView.setVisibility(View.VISIBLE);
      }

      // Book rows never show the divider; only a selected publish row does.
      vh.divider.setVisibility(View.INVISIBLE);
      // The listener is rebuilt on each bind because recycled rows must point at their current
      // item.
      view.setOnClickListener(new BookVersionItemClickListener(this,bookVersion));

      return view;
    }
  }

  class PublishVersionAdapter extends BaseAdapter{
    final ChoiceVersionActivity activity = ChoiceVersionActivity.this;
    ArrayList<PublishVersion> publishVersions = new ArrayList<>();
    /**
     * The adapter keeps the caller's list itself, not a copy; null becomes an empty list.
     */
    public void setPublishVersions(ArrayList<PublishVersion> publishVersions){
      this.publishVersions = publishVersions;
      if(this.publishVersions == null){
        this.publishVersions = new ArrayList<>();
      }
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      if(publishVersions == null){
        return 0;
      }
      return publishVersions.size();
    }

    @Override
    public Object getItem(int i) {
      return publishVersions.get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup parent) {
      ViewHolder vh;
      if(view == null){
        view = LayoutInflater.from(ChoiceVersionActivity.this).inflate(R.layout.item_choice_version, parent,false);
        vh = new ViewHolder();
        vh.nameView = view.findViewById(R.id.tv_choice_version_item_name);
        vh.checkView = view.findViewById(R.id.iv_choice_version_item_check);
        vh.itemBackground = view.findViewById(R.id.ll_choice_version_item_root);
        vh.divider = view.findViewById(R.id.v_choice_version_item_divider);
        view.setTag(vh);
      }else{
        vh = (ViewHolder) view.getTag();
      }

      final PublishVersion publishVersion = publishVersions.get(i);
      vh.nameView.setText(publishVersion.getName());

      // The null and empty checks mean nothing is highlighted before the first selection. When the
      // IDs match, the row gets a white background and a visible divider.
      if(selectedPublishVersion != null && !TextUtils.isEmpty(selectedPublishVersion.getId()) && publishVersion != null && selectedPublishVersion.getId().equals(publishVersion.getId())){
        //选中状态
        vh.itemBackground.setBackgroundColor(Color.WHITE);
        vh.divider.setVisibility(View.VISIBLE);
      }else{
        //未被选中状态
        vh.itemBackground.setBackgroundColor(Color.parseColor("#F7F7F8"));
        vh.divider.setVisibility(View.INVISIBLE);
      }
      // The check icon is always removed from the layout in the publish list; only book rows use
      // it.
      vh.checkView.setVisibility(View.GONE);
      // The row position goes to the listener along with the item.
      view.setOnClickListener(new PublishVersionItemClickListener(this,publishVersion, i));

      return view;
    }
  }
}
