/*
 * Shows the link from the intent's "link" extra in full-screen. If YouTubeLinkUtils recognizes it
 * as a YouTube link, its extracted id goes to the YouTube player view. Any other link is turned
 * into HTML and loaded into a WebView. Only the view for the chosen path is made visible. The
 * toolbar becomes the action bar, so navigating up closes the activity.
 */
package com.britetix.android.htmltextview.activity

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.britetix.android.htmltextview.R
import util.YouTubeLinkUtils

class VideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        val toolbar: Toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        val youTubePlayerView: YouTubePlayerView = findViewById(R.id.youtube_player_view);
        val playerView: StyledPlayerView = findViewById(R.id.player_view);
        val htmlWebView: WebView = findViewById(R.id.web_view);
        // With no "link" extra, neither the YouTube view nor the web view is made visible by this
        // code.
        intent.getStringExtra("link")?.let { link ->
            if(YouTubeLinkUtils.isYouTubeLink(link)){
                youTubePlayerView.visibility = View.VISIBLE;
                playVideo(YouTubeLinkUtils.extractVideoId(link),  youTubePlayerView, toolbar);
            }else{
                htmlWebView.visibility = View.VISIBLE;
                loadBase64Html(link, htmlWebView);
            }
        }
    }

    private fun loadBase64Html(link: String, webView: WebView) {
        // JavaScript is enabled before loading, so scripts in the generated page can run.
        webView.settings.javaScriptEnabled = true;
        val html = YouTubeLinkUtils.toHtml(link);
        // The UTF-8 bytes are encoded without padding to match the "base64" encoding argument
        // given to loadData below.
        val base64Html = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING);

        webView.loadData(base64Html, "text/html", "base64");
    }

    /**
     * A null id leaves the player untouched. Otherwise the toolbar stays hidden until the listener
     * callback fires, and the id is then passed on together with 0F.
     */
    private fun playVideo(videoId: String?, playerView: YouTubePlayerView, toolbar: Toolbar){
        videoId?.let {
            lifecycle.a(playerView);
            playerView.b(object: AbstractYouTubePlayerListener(){
                override fun g(youTubePlayer: YouTubePlayer){
                    toolbar.visibility = View.VISIBLE;
                    youTubePlayer.e(videoId, 0F);
                }
            })
        }
    }



    override fun onSupportNavigateUp(): Boolean {
        // The activity is closed before the superclass result is returned.
        finish();
        return super.onSupportNavigateUp();
    }

    override fun onPause() {
        super.onPause();
    }


    override fun onDestroy() {
        super.onDestroy();
    }
}
