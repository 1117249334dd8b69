/*
 * Renders a chat conversation in a RecyclerView, one row per ChatMsgEntity, choosing a left or
 * right layout by message kind and by whether the message came in. getItemViewType maps each
 * entry's type string and direction to a view-type key, onCreateViewHolder inflates the matching
 * layout, and the ViewHolder looks up only the views that layout carries. onBindViewHolder fills
 * those views, decides from the previous entry whether to show a timestamp, sizes picture, video
 * and voice rows from their content, and wires taps to the picture preview, video detail, voice
 * playback, map and goods screens. The message list is shared with the caller, and every add
 * method refreshes all rows.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.HttpMsg;
import com.fenretra.heartwish.http.DownloadCallback;
import com.fenretra.heartwish.media.PreviewSinglePicActivity;
import com.fenretra.heartwish.media.VideoDetailActivity;
import com.fenretra.heartwish.ui.contacts.MapDetailActivity;
import com.fenretra.heartwish.ui.contacts.media.voice.VoicePlayClickListener;
import com.fenretra.heartwish.ui.mall.GoodsDetailActivity;
import com.fenretra.heartwish.utils.ChatTimeUtil;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.NumberUtils;
import com.fenretra.im_lib.entity.ChatMsgEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the caller's list of chat entities; view types come in incoming and outgoing pairs,
 * and each pair must be handled the same way in getItemViewType, onCreateViewHolder, the
 * ViewHolder constructor and onBindViewHolder.
 */
public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgAdapter.ViewHolder> {
    /**
     * Request tag passed to HttpMsg.getImage with every original-picture download.
     */
    private String TAG;
    /**
     * Used in the folder where downloaded originals are saved and passed to the single-picture
     * preview.
     */
    private String userId;
    private Context context;
    /**
     * Replaced in the constructor by the caller's list, so the adapter and the caller read and
     * write the same list; changes made from outside need a notify call to appear.
     */
    private List<ChatMsgEntity> dataList = new ArrayList<>();
    private String chat_type;
    /**
     * View-type keys: FROM keys are chosen for incoming messages and use left layouts, TO keys for
     * outgoing ones and use right layouts; RecyclerView only needs the numbers to be distinct.
     */
    private final int MSG_TO = 0;
    private final int MSG_FROM = 1;
    private final int RED_FROM = 2;
    private final int RED_TO = 3;
    private final int PIC_FROM = 4;
    private final int PIC_TO = 5;
    private final int VIDEO_FROM = 6;
    private final int VIDEO_TO = 7;
    private final int VOICE_FROM = 8;
    private final int VOICE_TO = 9;
    private final int TRANSFORM_FROM = 10;
    private final int TRANSFORM_TO = 11;
    private final int MAP_FROM = 12;
    private final int MAP_TO = 13;
    /**
     * Center-crop, high-priority request settings; this set falls back to the avatar image when a
     * load fails.
     */
    private RequestOptions options;
    /**
     * Same settings with no error image.
     */
    private RequestOptions options2;
    /**
     * Same settings, falling back to the location2 drawable on failure.
     */
    private RequestOptions options3;
    /**
     * Downloads full-size chat pictures; built once per adapter from the given context.
     */
    private HttpMsg mHttpMsg;
    private final int LINK_FROM = 14;
    private final int LINK_TO = 15;
    private final int NOTICE = 16;

    /**
     * Stores the arguments as given, so the list is shared rather than copied, then prepares the
     * three request option sets and the HTTP helper.
     */
    public ChatMsgAdapter(String tag, Context context, List<ChatMsgEntity> dataList, String chat_type, String userId) {
        this.context = context;
        this.dataList = dataList;
        this.chat_type = chat_type;
        TAG = tag;
        this.userId = userId;

        options = new RequestOptions().centerCrop();
        options = options.priority(Priority.HIGH)
                .error(R.mipmap.avatar);

        options2 = new RequestOptions().centerCrop();
        options2 = options2.priority(Priority.HIGH);

        options3 = new RequestOptions().centerCrop();
        options3 = options3.priority(Priority.HIGH)
                .error(R.drawable.location2);
        mHttpMsg = new HttpMsg(context);
    }

    /**
     * Each view type that getItemViewType can return has its own layout here; incoming kinds use
     * the left-side layouts, outgoing kinds the right side, and system notices use a single layout
     * whatever their direction.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        View view = null;
        switch (viewType) {
            case MSG_TO://消息发出的信息
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_rightmsg, parent, false);
                break;
            case MSG_FROM://消息收到的信息
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_leftmsg, parent, false);
                break;
            case PIC_FROM:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_leftpic, parent, false);
                break;
            case PIC_TO:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_rightpic, parent, false);
                break;
            case VIDEO_FROM:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_leftvideo, parent, false);
                break;
            case VIDEO_TO:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_rightvideo, parent, false);
                break;
            case VOICE_FROM:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_leftvoice, parent, false);
                break;
            case VOICE_TO:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_rightvoice, parent, false);
                break;
            case MAP_FROM:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_leftmap, parent, false);
                break;
            case MAP_TO:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_rightmap, parent, false);
                break;
            case LINK_FROM:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_leftlink, parent, false);
                break;
            case LINK_TO:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_rightlink, parent, false);
                break;
            case NOTICE:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listitem_rightnotice, parent, false);
                break;
        }
        // The view type is passed on so the holder knows which child views exist in the inflated
        // layout.
        return new ViewHolder(view, viewType);
    }

    /**
     * Picks the layout key from the entry's type string and its incoming flag, where getisComMeg
     * true means the message was received. For example, an "AUDIO" entry with the flag false gives
     * VOICE_TO, "SYSTEM" gives NOTICE in both directions, and any type string not listed falls
     * back to the incoming text layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position).getType().equals("TEXT") && dataList.get(position).getisComMeg()) {
            return MSG_FROM;
        } else if (dataList.get(position).getType().equals("TEXT") && !dataList.get(position).getisComMeg()) {
            return MSG_TO;
        } else if (dataList.get(position).getType().equals("IMAGE") && dataList.get(position).getisComMeg()) {
            return PIC_FROM;
        } else if (dataList.get(position).getType().equals("IMAGE") && !dataList.get(position).getisComMeg()) {
            return PIC_TO;
        } else if (dataList.get(position).getType().equals("VIDEO") && dataList.get(position).getisComMeg()) {
            return VIDEO_FROM;
        } else if (dataList.get(position).getType().equals("VIDEO") && !dataList.get(position).getisComMeg()) {
            return VIDEO_TO;
        } else if (dataList.get(position).getType().equals("AUDIO") && dataList.get(position).getisComMeg()) {
            return VOICE_FROM;
        } else if (dataList.get(position).getType().equals("AUDIO") && !dataList.get(position).getisComMeg()) {
            return VOICE_TO;
        } else if (dataList.get(position).getType().equals("LOCATION") && dataList.get(position).getisComMeg()) {
            return MAP_FROM;
        } else if (dataList.get(position).getType().equals("LOCATION") && !dataList.get(position).getisComMeg()) {
            return MAP_TO;
        } else if (dataList.get(position).getType().equals("EXTRAS") && dataList.get(position).getisComMeg()) {
            return LINK_FROM;
        } else if (dataList.get(position).getType().equals("EXTRAS") && !dataList.get(position).getisComMeg()) {
            return LINK_TO;
        } else if (dataList.get(position).getType().equals("SYSTEM")) {
            return NOTICE;
        } else {
            return MSG_FROM;
        }
    }

    /**
     * Holds the timestamp view of the row most recently passed to setTime.
     */
    private TextView tvTime;

    /**
     * Fills a recycled row for the entry at position. Because rows are reused, a branch has to
     * reset whatever a previous message left behind, which is why the time label and the video
     * image are cleared before the new content arrives.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int itemViewType = getItemViewType(position);
        final ChatMsgEntity chatMsgEntity = dataList.get(position);
        // Notices carry only text, so they skip the timestamp and avatar steps and end here.
        if (itemViewType == NOTICE) {
            holder.tvSys.setText(chatMsgEntity.getContnet());
            return;
        }
        // Hidden first so that a reused row does not keep an old time when this entry has no date.
        holder.tv_sendtime.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(chatMsgEntity.getDate())) {
            setTime(holder, position);
        }

        // The sender avatar is loaded for every non-notice row.
        ImageLoadUtil.loadCover(holder.iv_userhead, chatMsgEntity.getAvatar());
        switch (itemViewType) {
            case MSG_FROM:
            case MSG_TO:
                holder.tv_chatcontent.setText(chatMsgEntity.getContnet());
                break;
            case PIC_FROM:
            case PIC_TO:
                // The row size is set from the bitmap's shape: taller is 130 wide by 190 high
                // (dp), wider is 190 by 130, and square is 130 by 130. The target belongs to the
                // view, so a rebound row drops its last load and is cleared; the tag tells a late
                // download which message the row shows now.
                holder.iv_pic.setTag(R.id.iv_pic, chatMsgEntity);
                Glide.with(context).asBitmap().load("https://media-bucket.example/" + chatMsgEntity.getContnet()).into(new BitmapImageViewTarget(holder.iv_pic) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap imageBitmap = resource;
                        int imgheight = imageBitmap.getHeight();
                        int imgwidth = imageBitmap.getWidth();
                        // Only the comparison of height and width matters, not the exact sizes;
                        // for example, a bitmap 600 wide and 800 high takes the first branch.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.iv_pic.getLayoutParams();
                        if (imgheight > imgwidth) {
                            layoutParams.height = DensityUtil.dip2px(App.getInstance(), 190f);
                            layoutParams.width = DensityUtil.dip2px(App.getInstance(), 130f);
                        } else if (imgheight < imgwidth) {
                            layoutParams.height = DensityUtil.dip2px(App.getInstance(), 130f);
                            layoutParams.width = DensityUtil.dip2px(App.getInstance(), 190f);
                        } else {
                            layoutParams.height = DensityUtil.dip2px(App.getInstance(), 130f);
                            layoutParams.width = DensityUtil.dip2px(App.getInstance(), 130f);
                        }
                        //原图的保存地址
                        final String imageUrl = "https://media-bucket.example/" + chatMsgEntity.getContnet();
                        // The file name is everything after the last slash of the URL; content
                        // "chat/a1.jpg" gives "a1.jpg", so two messages whose contents end in the
                        // same name are saved under one file name.
                        String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());

                        // Originals go under the external storage root, in a folder per user id,
                        // so different accounts keep separate copies.
                        String savePath = Environment.getExternalStorageDirectory().getPath() + "/Wish/ChatImage/" + userId + "/";

                        // The bitmap is shown only once the original has been downloaded
                        DownloadCallback callback = new DownloadCallback(savePath, imageName) {
                            @Override
                            protected void onSuccess(File file, @Nullable String src) {
                                // The check compares references, so it passes only while the row
                                // is still tagged with this same entity object; a row rebound to
                                // another message keeps its new picture.
                                if (holder.iv_pic.getTag(R.id.iv_pic) == chatMsgEntity) {
                                    holder.iv_pic.setImageBitmap(imageBitmap);
                                }
                                // The parent callback runs on every success, whether or not the
                                // row was updated.
                                super.onSuccess(file, src);
                            }
                        };
                        // The download starts each time Glide delivers the bitmap, so each bind of
                        // a picture row requests the original again.
                        mHttpMsg.getImage(TAG, imageUrl, callback);
                    }
                });
                holder.iv_pic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reads the list again at tap time, using the position captured at bind,
                        // so the preview opens whichever entry sits at that index when tapped.
                        PreviewSinglePicActivity.startPreviewPic(context, dataList.get(position).getContnet(), userId);
                    }
                });
                break;
            case VIDEO_FROM:
            case VIDEO_TO:
                // Captured for the click listener; the thumbnail address is only handed to the
                // detail screen, while the row image is loaded from the content address.
                final String thumb = chatMsgEntity.getThumb();
                final String path = chatMsgEntity.getContnet();
                // Clears the frame left by a previous message so it does not show while the new
                // bitmap loads.
                holder.video_iv.setImageBitmap(null);
                Glide.with(context).asBitmap().load("https://media-bucket.example/" + chatMsgEntity.getContnet()).into(new BitmapImageViewTarget(holder.video_iv) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int imgheight = resource.getHeight();
                        int imgwidth = resource.getWidth();

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.video_iv.getLayoutParams();
                        if (imgheight > imgwidth) {
                            layoutParams.height = DensityUtil.dip2px(App.getInstance(), 190f);
                            layoutParams.width = DensityUtil.dip2px(App.getInstance(), 130f);
                        } else if (imgheight < imgwidth) {
                            layoutParams.height = DensityUtil.dip2px(App.getInstance(), 130f);
                            layoutParams.width = DensityUtil.dip2px(App.getInstance(), 190f);
                        } else {
                            layoutParams.height = DensityUtil.dip2px(App.getInstance(), 130f);
                            layoutParams.width = DensityUtil.dip2px(App.getInstance(), 130f);
                        }
                        // Unlike picture rows, the frame is shown as soon as Glide delivers it,
                        // after the same three-way sizing.
                        holder.video_iv.setImageBitmap(resource);
                    }
                });
                holder.video_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VideoDetailActivity.startActivity(context, thumb, path);
                    }
                });
                break;

            case VOICE_FROM:
            case VOICE_TO:
                final ChatMsgEntity msg = chatMsgEntity;
                String s = msg.getMins();
                if (!(s.equals(""))) {
                    // The duration string is parsed as a decimal and truncated, so "3.7" becomes
                    // 3, giving an 80 dp bubble and the label 3". A result of zero hides the label
                    // and leaves the bubble width unchanged.
                    int i = (int) Double.parseDouble(s);
                    if (i > 0) {
                        handleLength(holder.reBubble, i);
                        holder.tvDuration.setText(i + "\"");
                        holder.tvDuration.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvDuration.setVisibility(View.INVISIBLE);
                    }
                }
                // The animated icon is used only when the player's current message id equals this
                // entry's date and playback is running; these two drawables must be animation
                // lists, because the cast below depends on it.
                if (VoicePlayClickListener.playMsgId != null && VoicePlayClickListener.playMsgId.equals(chatMsgEntity.getDate()) && VoicePlayClickListener.isPlaying) {
                    holder.iv_voice.setImageResource(itemViewType == VOICE_TO ? R.drawable.voice_to_icon : R.drawable.voice_from_icon);
                    AnimationDrawable voiceAnimation = (AnimationDrawable) holder.iv_voice.getDrawable();
                    voiceAnimation.start();
                } else {
                    // Otherwise a still icon, in the outgoing or incoming variant chosen by view
                    // type.
                    holder.iv_voice.setImageResource(itemViewType == VOICE_TO ? R.drawable.aj3 : R.drawable.ad3);
                }
                holder.reBubble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new listener is built on each tap, with the entry's date as the
                        // message id, the full audio URL, and "1" for outgoing or "0" for
                        // incoming; it also gets the adapter, the icon view and the context.
                        new VoicePlayClickListener(chatMsgEntity.getDate(), "https://media-bucket.example/" + chatMsgEntity.getContnet(), itemViewType == VOICE_TO ? "1" : "0", holder.iv_voice, ChatMsgAdapter.this, context).onClick(holder.reBubble);
                    }
                });
                break;

            case MAP_FROM:
            case MAP_TO:
                String map_info = chatMsgEntity.getContnet();
                // Content is read as comma-separated values: two numbers, then an optional label.
                // For "1.5,2.5,Home" a tap sends jin 1.5 and wei 2.5 and the row shows "Home"; for
                // "1.5,2.5" the label is empty. Only the third piece is shown, so a label
                // containing commas is cut at its first comma.
                final String[] parts = map_info.split(",");
                if (parts.length > 1) {
                    String jinweid = parts[0];
                    String info = parts[1];
                    // If either of the first two values fails NumberUtils.isNumeric, binding stops
                    // here with no click handler, thumbnail or label set.
                    if (!NumberUtils.isNumeric(info) || !NumberUtils.isNumeric(jinweid)) {
                        return;
                    }
                    double jing = Double.parseDouble(jinweid);
                    double of = Double.parseDouble(info);
                    // The listener parses the two values again from the captured array at tap time
                    // and sends them as the "jin" and "wei" extras.
                    holder.ivmap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, MapDetailActivity.class);
                            intent.putExtra("jin", Double.parseDouble(parts[0]));
                            intent.putExtra("wei", Double.parseDouble(parts[1]));
                            context.startActivity(intent);
                        }
                    });
                    ImageLoadUtil.loadCover(holder.ivmap, chatMsgEntity.getThumb());
                    holder.tv_map.setText(parts.length > 2 ? parts[2] : "");
                }
                break;
            case LINK_FROM:
            case LINK_TO:
                // Shared goods rows reuse the text view id for the title, with the description and
                // cover image beside it.
                holder.tv_chatcontent.setText(chatMsgEntity.getExtra().getTitle());
                holder.tv_info.setText(chatMsgEntity.getExtra().getDesc());
                ImageLoadUtil.loadCover(holder.iv_share, chatMsgEntity.getExtra().getCover());
                // A tap opens the goods screen, passing the id, shop id, cover, minimum amount,
                // title and shop name from the entry's extra data.
                holder.rlLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", chatMsgEntity.getExtra().getId());
                        intent.putExtra("merchants_id", chatMsgEntity.getExtra().getShop_id());
                        intent.putExtra("goods_picture", chatMsgEntity.getExtra().getCover());
                        intent.putExtra("goods_price", chatMsgEntity.getExtra().getMin_amount());
                        intent.putExtra("goods_name", chatMsgEntity.getExtra().getTitle());
                        intent.putExtra("merchatname", chatMsgEntity.getExtra().getShop_name());
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Widens a voice bubble from its duration in whole seconds: 1 and 2 give 70 dp, 3 to 5 rise by
     * 10 up to 100, 6 and 7 give 120, 8 and 9 give 130 and 140, then each ten-second band adds 10
     * dp, so 25 seconds gives 160 dp and 50 to 60 seconds give 190 dp. Any other value keeps the
     * current width.
     */
    private void handleLength(RelativeLayout bubble, int i) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        switch (i) {
            case 1:
                lp.width = DensityUtil.dip2px(context, 70f);
                break;
            case 2:
                lp.width = DensityUtil.dip2px(context, 70f);
                break;
            case 3:
                lp.width = DensityUtil.dip2px(context, 80f);
                break;
            case 4:
                lp.width = DensityUtil.dip2px(context, 90f);
                break;
            case 5:
                lp.width = DensityUtil.dip2px(context, 100f);
                break;
            case 6:
                lp.width = DensityUtil.dip2px(context, 120f);
                break;
            case 7:
                lp.width = DensityUtil.dip2px(context, 120f);
                break;
            case 8:
                lp.width = DensityUtil.dip2px(context, 130f);
                break;
            case 9:
                lp.width = DensityUtil.dip2px(context, 140f);
                break;
        }
        if (i >= 10 && i < 20) {
            lp.width = DensityUtil.dip2px(context, 150f);
        } else if (i >= 20 && i < 30) {
            lp.width = DensityUtil.dip2px(context, 160f);
        } else if (i >= 30 && i < 40) {
            lp.width = DensityUtil.dip2px(context, 170f);
        } else if (i >= 40 && i < 50) {
            lp.width = DensityUtil.dip2px(context, 180f);
        } else if (i >= 50 && i <= 60) {
            lp.width = DensityUtil.dip2px(context, 190f);
        }
        // The changed params are set back on the bubble so the new width is laid out.
        bubble.setLayoutParams(lp);
    }

    // Shows the time above a message when it is the first one or more than 180 seconds after the previous one
    private void setTime(ViewHolder holder, int position) {
        // Dates are stored in seconds, since they are multiplied by 1000 before formatting, so the
        // 180 gap below is three minutes. The first row keeps these starting values, and its label
        // is always shown.
        long mTime = System.currentTimeMillis();
        long preTime = 0;
        if (position > 0) {
            mTime = Long.valueOf(dataList.get(position).getDate());
            preTime = Long.valueOf(dataList.get(position - 1).getDate());
        }
        tvTime = holder.tv_sendtime;
        String time = ChatTimeUtil.getNewChatTime(Long.valueOf(dataList.get(position).getDate()) * 1000);
        // For example, a previous date of 1000 and this one at 1150 differ by 150, so the label is
        // hidden; 1200 differs by 200 and is shown. An empty formatted string also hides it,
        // except on the first row, which always becomes visible even if blank.
        if ((time.equals("") || mTime - preTime <= 180) && !(position == 0)) {
            holder.tv_sendtime.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_sendtime.setText(time);
            holder.tv_sendtime.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returns the live list, not a copy; changes made through it need a notify call from the
     * caller.
     */
    public List<ChatMsgEntity> getDataList() {
        return this.dataList;
    }

    /**
     * The whole list is refreshed rather than one inserted row, because each row's timestamp
     * depends on the entry before it, so an insertion can change a neighbouring row's label too.
     */
    public void addData(ChatMsgEntity entity) {
        dataList.add(entity);
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 shifts every position by one; the full refresh also rebinds the old
     * first row, which loses its forced timestamp if it falls within 180 of the new entry.
     */
    public void addFristData(ChatMsgEntity entity) {
        dataList.add(0, entity);
        notifyDataSetChanged();
    }

    /**
     * Accepts any index from 0 to the list size; other values make the list throw.
     */
    public void addDatatofirst(ChatMsgEntity entity, int position) {
        dataList.add(position, entity);
        notifyDataSetChanged();
    }

    /**
     * Holds the child views of one row; only the lookups for its own view type are done, so the
     * other fields stay null and binding code must touch only the fields of the matching type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sendtime;
        public TextView tv_chatcontent;
        public ImageView iv_userhead;
        public ImageView iv_hongbao;
        public ImageView iv_pic;
        public ImageView iv_voice;
        public ImageView video_iv;
        public TextView tvDuration;
        public RelativeLayout reBubble;
        public ImageView ivmap;
        public TextView tv_map;
        public TextView tv_title;
        public ImageView iv_tran;
        public TextView tv_money;
        public TextView tv_info;
        public RelativeLayout rlLink;
        public ImageView iv_share;
        public TextView tvSys;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // The time label and avatar are looked up for every type, including notices, whose
            // binding returns before using them.
            tv_sendtime = itemView.findViewById(R.id.tv_sendtime);
            iv_userhead = itemView.findViewById(R.id.iv_userhead);
            if (viewType == MSG_FROM || viewType == MSG_TO) {
                tv_chatcontent = itemView.findViewById(R.id.tv_chatcontent);
            } else if (viewType == RED_FROM || viewType == RED_TO) {
                iv_hongbao = itemView.findViewById(R.id.iv_hongbao);
            } else if (viewType == PIC_FROM || viewType == PIC_TO) {
                iv_pic = itemView.findViewById(R.id.iv_pic);
            } else if (viewType == VIDEO_FROM || viewType == VIDEO_TO) {
                video_iv = itemView.findViewById(R.id.video_iv);
            } else if (viewType == VOICE_FROM || viewType == VOICE_TO) {
                iv_voice = itemView.findViewById(R.id.iv_voice);
                reBubble = itemView.findViewById(R.id.bubble);
                tvDuration = itemView.findViewById(R.id.tv_length);
            } else if (viewType == MAP_FROM || viewType == MAP_TO) {
                tv_map = itemView.findViewById(R.id.tv_address);
                ivmap = itemView.findViewById(R.id.map);
            } else if (viewType == TRANSFORM_FROM || viewType == TRANSFORM_TO) {
                iv_tran = itemView.findViewById(R.id.iv_tran);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_money = itemView.findViewById(R.id.tv_money);
                tv_info = itemView.findViewById(R.id.tv_info);
            } else if (viewType == LINK_FROM || viewType == LINK_TO) {
                tv_chatcontent = itemView.findViewById(R.id.tv_chatcontent);
                rlLink = itemView.findViewById(R.id.rl_link);
                tv_info = itemView.findViewById(R.id.tv_info);
                iv_share = itemView.findViewById(R.id.iv_share);
            } else if (viewType == NOTICE) {
                tvSys = itemView.findViewById(R.id.tv_sys);
            }

        }
    }
}
