/*
 * Binds game rows for a BaseQuickAdapter list: data binding, a score/type/size line, tag chips, a
 * discount badge and a media area. The media area shows either a looping GSY video player or a
 * large image. Only the row at position 0 can show the media frame; for other rows it is hidden
 * before the video or image branch runs. Every video player in this adapter gets the same playTag
 * passed to the constructor. Tapping a row opens the game detail screen with the item's id.
 */
package com.tellerel.core.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.beans.Game1
import com.tellerel.core.R
import com.tellerel.core.databinding.HomeItemJingxuanBinding
import com.tellerel.core.pager.gamedetail.GameDetailActivity1
import com.tellerel.core.utils.SampleCoverVideo
import com.tellerel.core.utils.setVisible
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class GameListAdapter(beans: MutableList<Game1>,var playTag:String) :
        BaseQuickAdapter<Game1, BaseDataBindingHolder<HomeItemJingxuanBinding>>(R.layout.home_item_jingxuan, beans) {
    override fun convert(
            holder: BaseDataBindingHolder<HomeItemJingxuanBinding>,
            item: Game1
    ) {
        holder.dataBinding?.setGame(item)
        // The whole row is the click target, so taps on any child without its own listener also
        // open the detail screen.
        holder.dataBinding?.root?.setOnClickListener {
            openDetail(this, item, it)
        }
        // Builds text such as "  8.5分   RPG  1.2G" from the point, type and size fields, joined by
        // fixed spaces.
        holder.setText(R.id.tv_tip, "  ${item.point}分   ${item.type}  ${item.size}")
        val rv = holder.getView<RecyclerView>(R.id.bq)
        if (!item.biaoqian.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST") rv.adapter = TagAdapter(item.biaoqian as MutableList<String>)
            rv.setVisible(true)
        } else {
            // Rows are recycled, so this hides the tag list for an item with no tags; the branch
            // above shows it again.
            rv.setVisible(false)
        }
        val zhekou = item.zhekou
        if (zhekou.isNullOrEmpty()) {
            holder.dataBinding?.tvDiscount?.setVisible(false)
        } else {
            // Appends 折 only when it is missing, so "8" becomes "8折" and "8折" stays as it is.
            if (!zhekou.contains("折")) {
                holder.dataBinding?.tvDiscount?.text = "${zhekou}折"
            } else {
                holder.dataBinding?.tvDiscount?.text = zhekou
            }
            holder.dataBinding?.tvDiscount?.setVisible(true)
            // Any value containing "10", such as "10" or "10折", hides the badge that was just
            // shown.
            if (zhekou.contains("10")){
                holder.dataBinding?.tvDiscount?.setVisible(false)
            }
        }

        // Visibility is set on every bind because rows are recycled. The image branch below never
        // shows the frame again, so it stays hidden for rows after the first.
        if (holder.position > 0) {
            holder.dataBinding?.flMedia?.setVisible(false)
        } else {
            holder.dataBinding?.flMedia?.setVisible(true)
        }



        val video = item.video
        if (!video.isNullOrEmpty()) {
            holder.setVisible(R.id.bigImg, false)
            holder.setVisible(R.id.videoPlayer, true)
            val videoPlayer = holder.getView<SampleCoverVideo>(R.id.videoPlayer)

            val image = item.image
            if (!image.isNullOrEmpty()) {
                val thumbImageView = ImageView(videoPlayer.context)

                // CenterCrop runs before RoundedCorners(15), so the 15-pixel corners are cut from
                // the already cropped bitmap.
                Glide.with(videoPlayer.context).load(item.image)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(15)
                        )
                    ).into(thumbImageView)
                videoPlayer.setThumbImageView(thumbImageView)
            } else {
                // A recycled player would otherwise keep the previous item's cover.
                videoPlayer.setThumbImageView(ImageView(videoPlayer.context))
            }



        // The row position and the adapter's tag are stored on this player so the shared
        // GSYVideoManager can tell which list and row the playing video belongs to.
        videoPlayer.setPlayPosition(holder.layoutPosition)
        videoPlayer.setPlayTag(playTag)
        videoPlayer.setNeedShowWifiTip(false)
        videoPlayer.setLooping(true)
        // The player hides its controls 2000 ms after the last interaction.
        videoPlayer.setDismissControlTime(2000)

        videoPlayer.setIsTouchWiget(true)
        videoPlayer.setThumbPlay(true)

        videoPlayer.backButton.visibility = View.GONE

        videoPlayer.backButton.setOnClickListener {
            GSYVideoManager.backFromWindowFull(videoPlayer.context)
        }
        videoPlayer.fullscreenButton.setOnClickListener {
            videoPlayer.backButton.visibility = View.VISIBLE
            videoPlayer.startWindowFullscreen(videoPlayer.context, false, false)
        }
        videoPlayer.startButton.setOnClickListener {
            // pause while playing, resume when paused, otherwise start playback
            when (videoPlayer.currentState) {
                2 -> {
                    videoPlayer.onVideoPause()
                }
                5 -> {
                    videoPlayer.onVideoResume(false)
                }
                else -> {
                    videoPlayer.startPlayLogic()
                }

            }
        }

        videoPlayer.isLockLand = true
        videoPlayer.setAutoFullWithSize(false)
        videoPlayer.setShowFullAnimation(true)

        videoPlayer.backButton.visibility = View.GONE

        // A view keeps only one click listener, so this one replaces the listener set above.
        // Entering fullscreen then passes true for both flags instead of false.
        videoPlayer.fullscreenButton.setOnClickListener {

            videoPlayer.startWindowFullscreen(videoPlayer.context, true, true)
        }

        videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)


            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
            }

            override fun onClickStartError(url: String?, vararg objects: Any?) {
                super.onClickStartError(url, *objects)
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)

            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
            }
        })

        // The second argument turns on caching while playing, and the title is empty. This call
        // comes after all the settings above, so it applies to a fully configured player.
        videoPlayer.setUp(item.video, true, "")
    } else {

        val image = item.image
        if (!image.isNullOrEmpty()) {
            holder.setVisible(R.id.bigImg, true)
            holder.setVisible(R.id.videoPlayer, false)
        } else {
            // With no video and no image, the frame is hidden even for the first row.
            holder.dataBinding?.flMedia?.setVisible(false)
        }

    }
}

private fun openDetail(
    adapter: GameListAdapter,
    item: Game1,
    view: View
){
        // The detail screen needs only the game id. The context comes from the adapter.
        GameDetailActivity1.start(adapter.context, item.id)
}

}
