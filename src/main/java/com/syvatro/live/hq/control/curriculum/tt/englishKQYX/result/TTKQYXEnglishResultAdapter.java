/*
 * Shows a pronunciation result list in a RecyclerView: a caller-supplied header view at position
 * 0, one row per scored item, and an inflated footer at the last position. setData stores the
 * items plus the lesson fields that each row's retry button forwards to
 * TTEnglishKQYXActivity.start. Each row can play either the reference audio or the student's
 * recording through one MediaPlayerProxy shared by all rows. The adapter-level isPlaying flag and
 * playingIcon track which icon is animating, so a new tap or the end of playback can put the
 * static icon back.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.result;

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
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.TTEnglishKQYXActivity;

import java.util.ArrayList;

public class TTKQYXEnglishResultAdapter extends RecyclerView.Adapter {

    /**
     * Supplied by the caller and bound unchanged at position 0; it is a single View, so only one
     * header holder can use it.
     */
    private View headerView;
    /**
     * Null until setData is called; getItemCount then still reports 2, for the header and footer.
     */
    private ArrayList<EnglishCommonPattern> items;
    private int lessonId;
    private String paperName, paperId;
    private int lessonType;
    private boolean showAnswer;//显示答案

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_FOOTER = 2;
    private final int TYPE_ITEM = 3;

    /**
     * Shared by every row: set when a clip is started, and cleared when the player reports
     * completed, paused or stopped.
     */
    private boolean isPlaying = false;
    /**
     * One player for the whole list, so starting any clip replaces whatever was playing.
     */
    private MediaPlayerProxy mediaPlayer;

    /**
     * The icon currently showing the animated play GIF, or null; resetPlayIcon clears it.
     */
    private ImageView playingIcon;

    public TTKQYXEnglishResultAdapter(View headerView) {
        mediaPlayer = MediaPlayerProxy.newInstance();
        this.headerView = headerView;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds the header and footer to the item count; for example, 3 items give 5 positions: 0
        // is the header, 1 to 3 are rows, and 4 is the footer.
        return items != null ? items.size() + 2 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position))//设置头部和底部，暂不处理
            return;
        // Positions are shifted by one for the header, so position 1 binds items index 0.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).setViewsContent(position - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER)
            return new HeaderViewHolder(headerView);
        if (viewType == TYPE_FOOTER)
            return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hq_footer_kqyx_english_answer_result, parent, false));
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hq_item_ktyx_answer_pronunciation_result, parent, false));
    }


    /**
     * Only position 0 is the header.
     */
    public boolean isHeader(int position) {
        return position < 1;
    }

    public boolean isFooter(int position) {
        // True only for the last position, getItemCount() - 1.
        return getItemCount() - position <= 1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Binds one scored item: its text, score and rating label, plus the two play buttons and the
     * retry button.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private TextView nameTv;//单词、音标或句子
        private TextView goodTv;//good
        private TextView scoreTv;//分数

        private FrameLayout officePronounceBtn;//官方发音
        private ImageView officePronounceIv;
        private FrameLayout myPronounceBtn;//我的发音
        private ImageView myPronounceIv;
        private TextView retryView;//重试按钮

        private View blankView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameTv = itemView.findViewById(R.id.name_tv);
            goodTv = itemView.findViewById(R.id.mGood);
            scoreTv = itemView.findViewById(R.id.mScoreValue);
            retryView = itemView.findViewById(R.id.mRecordRetry);

            officePronounceBtn = itemView.findViewById(R.id.mOfficePronounceBtn);
            officePronounceIv = itemView.findViewById(R.id.mOfficePronounceIv);
            myPronounceBtn = itemView.findViewById(R.id.mMyPronounceBtn);
            myPronounceIv = itemView.findViewById(R.id.mMyPronounceIv);

            blankView = itemView.findViewById(R.id.blank_view);
        }

        public void setViewsContent(final int position) {
            // The last row (index items.size() - 1) gets the rounded bottom background and a
            // visible spacer; every other row gets a plain white background and no spacer.
            itemView.setBackgroundResource(position == items.size() - 1 ? R.drawable.bg_bottom_half_circle_shape : R.color.white);
            blankView.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);

            final EnglishCommonPattern pattern = items.get(position);

            // englishType picks which field is shown; for any other value nameTv keeps the text
            // from its previous binding.
            if (pattern.englishType == 1) {//单词
                nameTv.setText(pattern.word);
            } else if (pattern.englishType == 2) {//音标
                nameTv.setText(pattern.spellName);
            } else if (pattern.englishType == 3) {//句子
                nameTv.setText(pattern.sentence);
            }
            scoreTv.setText(pattern.score + "分");
            // Scores below 60 use the low-score color and hide the label; 60 and above use the
            // passing color.
            scoreTv.setTextColor(Color.parseColor(pattern.score < 60 ? "#fffd6363" : "#ff32d09a"));
            goodTv.setVisibility(pattern.score < 60 ? View.GONE : View.VISIBLE);

            // Rating bands are: below 60 none, 60–74 Good, 75–89 Great, 90 and up Perfect; for
            // example, a score of 82 shows Great.
            if (pattern.score < 60)
                goodTv.setVisibility(View.GONE);
            else if (pattern.score >= 60 && pattern.score < 75) {
                goodTv.setVisibility(View.VISIBLE);
                goodTv.setText("Good");
            } else if (pattern.score >= 75 && pattern.score < 90) {
                goodTv.setVisibility(View.VISIBLE);
                goodTv.setText("Great");
            } else {
                goodTv.setVisibility(View.VISIBLE);
                goodTv.setText("Perfect");
            }

            officePronounceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If this row's reference icon is the one animating, the player is stopped;
                    // otherwise any animating icon is reset to static. Either way the code goes on
                    // to start this clip.
                    if (isPlaying) {
                        if (playingIcon == officePronounceIv) {
                            mediaPlayer.stop();
                        } else {
                            resetPlayIcon();
                        }
                    }
                    // The flag is set only when there is a URL to play, so an empty URL leaves the
                    // icon static.
                    String url = pattern.audioUrl;
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Marks playback, starts the URL and swaps the icon to the animated GIF,
                    // showing the static icon while it loads; playingIcon is recorded last so the
                    // listener callbacks know which icon to reset.
                    isPlaying = true;
                    mediaPlayer.playUrl(url);
                    DisplayImageOptions options = new DisplayImageOptions()
                            .setIsGif(true)
                            .setDiskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .setImageResOnLoading(R.drawable.answer_statistical_page_broadcast);
                    GlideLoader.get(officePronounceBtn.getContext()).displayImage(officePronounceBtn.getContext(),
                            R.drawable.tt_english_result_play_gif, officePronounceIv, options, null, true);
                    playingIcon = officePronounceIv;
                }
            });

            myPronounceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same handling as the reference button, except that switching from another
                    // icon also clears isPlaying before the URL check, so an empty student URL
                    // leaves nothing marked as playing.
                    if (isPlaying) {
                        if (playingIcon == myPronounceIv) {
                            mediaPlayer.stop();
                        } else {
                            resetPlayIcon();
                            isPlaying = false;
                        }
                    }
                    String url = pattern.stuAudioUrl;
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    isPlaying = true;
                    mediaPlayer.playUrl(url);
                    DisplayImageOptions options = new DisplayImageOptions()
                            .setIsGif(true)
                            .setDiskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .setImageResOnLoading(R.drawable.answer_statistical_page_broadcast);
                    GlideLoader.get(myPronounceIv.getContext()).displayImage(myPronounceIv.getContext(),
                            R.drawable.tt_english_result_play_gif, myPronounceIv, options, null, true);
                    playingIcon = myPronounceIv;
                }
            });

            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reopens the practice screen for this item, passing the lesson fields stored
                    // by setData and the item's oriIndex.
                    TTEnglishKQYXActivity.start(retryView.getContext(), lessonId, paperId, paperName, lessonType,
                            1, pattern.oriIndex,true,showAnswer);
                }
            });

            // The shared player holds one listener, so each bind replaces the one set before; the
            // callbacks do not depend on which row set it, since they only touch the shared
            // isPlaying and playingIcon.
            mediaPlayer.setListener(new MediaPlayerProxy.IMediaPlayerProxyListener() {
                @Override
                public void onPrepared() {
                }

                @Override
                public void onError() {
                }

                @Override
                public void onMediaFormatError() {
                }

                @Override
                public void onCompleted() {
                    // Completion, pause and stop each clear the flag and restore the static icon;
                    // the other callbacks do nothing.
                    isPlaying = false;
                    resetPlayIcon();
                }

                @Override
                public void onPaused() {
                    isPlaying = false;
                    resetPlayIcon();
                }

                @Override
                public void onStopped() {
                    isPlaying = false;
                    resetPlayIcon();
                }

                @Override
                public void onSeekCompleted() {
                }

                @Override
                public void onStarted() {
                }
            });
        }

        /**
         * Stops the GIF if Glide loaded one, puts back the static broadcast icon and forgets the
         * icon; a null playingIcon makes this a no-op.
         */
        private void resetPlayIcon() {
            if (playingIcon != null) {
                Drawable model = playingIcon.getDrawable();
                if (model instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) model;
                    if (gifDrawable.isRunning())
                        gifDrawable.stop();
                }
                playingIcon.setImageResource(R.drawable.answer_statistical_page_broadcast);
                playingIcon = null;
            }
        }
    }

    /**
     * Replaces the list and the values the retry button forwards; no notify call is made here, so
     * the caller must refresh the adapter itself.
     */
    public void setData(ArrayList<EnglishCommonPattern> items, int lessonId, String paperName, String paperId, int lessonType, boolean showAnswer) {
        this.items = items;
        this.lessonId = lessonId;
        this.paperName = paperName;
        this.paperId = paperId;
        this.lessonType = lessonType;
        this.showAnswer = showAnswer;
    }
}
