/*
 * Lists a student's pronunciation results for English practice items in a RecyclerView. A fixed
 * header view sits at position 0 and a footer at the last position, with one row per answer
 * between them. Each row shows the item text, the score with a rating label, and buttons that play
 * the reference audio or the student's recording through one MediaPlayerProxy shared by the whole
 * adapter. playing and currentGifView hold the playback state that all rows share, so starting one
 * clip resets the animated icon of the other. A retry link reopens the practice activity at that
 * item, using the ids stored by setData.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.result;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.synolor.common.glide.DisplayImageOptions;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern;
import com.synolor.common.player.MediaPlayerProxy;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.tt.englishKQYX.TTEnglishKQYXActivity;

import java.util.ArrayList;

public class TTKQYXEnglishResultAdapter extends RecyclerView.Adapter {

    /**
     * These view types are returned by getItemViewType and decide which holder onCreateViewHolder
     * builds.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_FOOTER = 2;
    private final int TYPE_ITEM = 3;

    private View headerView;
    private ArrayList<EnglishCommonPattern> answerList;
    private boolean playing = false;
    /**
     * One player serves every row, so only one clip can sound at a time; the row that starts a
     * clip records its icon in currentGifView.
     */
    MediaPlayerProxy mediaPlayer = MediaPlayerProxy.newInstance();
    // 当前播放的动画图标
    private ImageView currentGifView;

    // 比正常多两个header跟footer
    @Override
    public int getItemCount() {
        // With a null list the count is 2, giving only the header and footer. Three answers give 5
        // positions.
        return answerList != null ? 2 + answerList.size() : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Every header holder wraps the same headerView instance passed to the constructor.
            return new HeaderViewHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_kqyx_english_answer_result, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ktyx_answer_pronunciation_result, parent, false);
        return new PronunciationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        if (holder instanceof PronunciationViewHolder) {
            PronunciationViewHolder viewHolder = (PronunciationViewHolder) holder;

            // Item rows sit at positions 1..n, so subtracting 1 for the header gives the
            // answerList index; position 1 binds index 0.
            viewHolder.setViewsContent(position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        } else if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public boolean isHeader(int position) {
        return position < 1;
    }

    public boolean isFooter(int position) {
        // A position is the footer when it is the last one or beyond. With 3 answers the count is
        // 5, so only position 4 is the footer.
        return getItemCount() - position <= 1;
    }

    public TTKQYXEnglishResultAdapter(View headerView) {
        this.headerView = headerView;
    }

    public void setData(ArrayList<EnglishCommonPattern> englishCommonList, int assignmentId, String lessonID, String curriculumId, int lessonNum, boolean isMerge) {
        // The list is stored by reference. The ids and merge flag are kept only for the retry
        // link's activity start.
        this.answerList = englishCommonList;
        this.assignmentId = assignmentId;
        this.lessonId = lessonID;
        this.curriculumId = curriculumId;
        this.lessonNum = lessonNum;
        this.merge = isMerge;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private String curriculumId;//课程id
    private String lessonId;
    private int assignmentId;
    private int lessonNum;
    private boolean merge;

    public class PronunciationViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameText, scoreText, goodText, retryText;
        private FrameLayout myPronounceBtn, officePronounceBtn;
        private ImageView myPronounceIv, officePronounceIv;
        private View blankView;

        public PronunciationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            nameText = itemView.findViewById(R.id.name_tv);
            goodText = itemView.findViewById(R.id.mGood);
            scoreText = itemView.findViewById(R.id.mScoreValue);
            retryText = itemView.findViewById(R.id.mRecordRetry);
            officePronounceBtn = itemView.findViewById(R.id.mOfficePronounceBtn);
            officePronounceIv = itemView.findViewById(R.id.mOfficePronounceIv);
            myPronounceBtn = itemView.findViewById(R.id.mMyPronounceBtn);
            myPronounceIv = itemView.findViewById(R.id.mMyPronounceIv);
            blankView = itemView.findViewById(R.id.blank_view);
        }

        public void setViewsContent(int index) {
            // Only the last answer row gets the bottom rounded background and the visible blank
            // spacer, which close off the card above the footer.
            rootView.setBackgroundResource(index == answerList.size() - 1 ? R.drawable.bg_bottom_half_circle_shape : R.color.white);
            blankView.setVisibility(index == answerList.size() - 1 ? View.VISIBLE : View.GONE);
            EnglishCommonPattern pattern = answerList.get(index);
            // englishType picks which text to show: 1 the word, 2 the spelling name, 3 the
            // sentence. Any other value leaves the text the recycled view had before.
            if (pattern.englishType == 1) {
                nameText.setText(pattern.word);
            } else if (pattern.englishType == 2) {
                nameText.setText(pattern.spellName);
            } else if (pattern.englishType == 3) {
                nameText.setText(pattern.sentence);
            }
            scoreText.setText(pattern.score + "分");
            // Scores below 60 use one color and get no label; 60 and above use the other color.
            scoreText.setTextColor(Color.parseColor(pattern.score < 60 ? "#fffd6363" : "#ff32d09a"));
            goodText.setVisibility(pattern.score < 60 ? View.GONE : View.VISIBLE);
            // The rating label follows score bands: 60–74 shows "Good", 75–89 "Great", and 90 or
            // more "Perfect". For example, 82 falls in the second band and shows "Great".
            int score = pattern.score;
            if (score < 60) {
                goodText.setVisibility(View.GONE);
            } else if (score >= 60 && score < 75) {
                goodText.setVisibility(View.VISIBLE);
                goodText.setText("Good");
            } else if (score >= 75 && score < 90) {
                goodText.setVisibility(View.VISIBLE);
                goodText.setText("Great");
            } else {
                goodText.setVisibility(View.VISIBLE);
                goodText.setText("Perfect");
            }
            officePronounceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping while audio plays either stops the player, when this row's own icon
                    // is animating, or resets whichever other icon was animating, and then this
                    // clip starts.
                    if (playing) {
                        if (currentGifView == officePronounceIv) {
                            mediaPlayer.stop();
                        } else {
                            stopGifAnimation();
                        }
                    }
                    // Nothing plays without an audio link, so the flag and the gif stay off.
                    if (TextUtils.isEmpty(pattern.audioUrl)) {
                        return;
                    }
                    playing = true;
                    mediaPlayer.playUrl(pattern.audioUrl);

                    // 加载图标
                    DisplayImageOptions options = new DisplayImageOptions().setIsGif(true).setDiskCacheStrategy(DiskCacheStrategy.RESOURCE).setImageResOnLoading(R.drawable.answer_statistical_page_broadcast);
                    // The play gif loads into the icon, with the static broadcast image shown
                    // while it loads. currentGifView is then pointed at this icon so a later
                    // stopGifAnimation can reset it.
                    GlideLoader.get(officePronounceBtn.getContext()).displayImage(officePronounceBtn.getContext(), R.drawable.tt_english_result_play_gif, officePronounceIv, options, null, true);
                    currentGifView = officePronounceIv;
                }
            });

            myPronounceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button also clears playing when it switches away from another icon,
                    // before the URL check that may return early.
                    if (playing) {
                        if (currentGifView == myPronounceIv) {
                            mediaPlayer.stop();
                        } else {
                            stopGifAnimation();
                            playing = false;
                        }
                    }
                    if (TextUtils.isEmpty(pattern.stuAudioUrl)) {
                        return;
                    }
                    playing = true;
                    mediaPlayer.playUrl(pattern.stuAudioUrl);

                    // 加载图标
                    DisplayImageOptions options = new DisplayImageOptions().setIsGif(true).setDiskCacheStrategy(DiskCacheStrategy.RESOURCE).setImageResOnLoading(R.drawable.answer_statistical_page_broadcast);
                    GlideLoader.get(myPronounceIv.getContext()).displayImage(myPronounceIv.getContext(), R.drawable.tt_english_result_play_gif, myPronounceIv, options, null, true);
                    currentGifView = myPronounceIv;
                }
            });

            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reopens the practice activity with this item's oriIndex, so the
                    // student goes back to that item; the lesson ids come from setData.
                    TTEnglishKQYXActivity.start(retryText.getContext(), assignmentId, curriculumId, lessonId, lessonNum, 1, pattern.oriIndex, true, merge);
                }
            });

            // Each bind replaces the shared player's single listener. Because the callbacks touch
            // only the adapter-level flag and currentGifView, the last-bound row's listener
            // handles completion for every row.
            mediaPlayer.setListener(new MediaPlayerProxy.IMediaPlayerProxyListener() {
                @Override
                public void onCompleted() {
                    // Completion, pause and stop all clear the flag and reset the animated icon.
                    // Error callbacks leave both untouched.
                    playing = false;
                    // 停止图标播放
                    stopGifAnimation();
                }

                @Override
                public void onPaused() {
                    playing = false;
                    stopGifAnimation();
                }

                @Override
                public void onStopped() {
                    playing = false;
                    stopGifAnimation();
                }

                @Override
                public void onError() {

                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onSeekCompleted() {

                }

                @Override
                public void onMediaFormatError() {

                }
            });

        }

        private void stopGifAnimation() {
            // Does nothing when no icon is animating. Otherwise it stops a running gif, shows the
            // static broadcast image again and clears currentGifView, so repeated calls are
            // harmless.
            if (currentGifView != null) {
                Drawable drawable = currentGifView.getDrawable();
                if (drawable instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) drawable;
                    if (gifDrawable.isRunning()) {
                        gifDrawable.stop();
                    }
                }
                currentGifView.setImageResource(R.drawable.answer_statistical_page_broadcast);
                currentGifView = null;
            }
        }
    }

}
