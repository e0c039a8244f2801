/*
 * Shows a document's audio, image, PDF or video from a Uri, each centred in a Box that uses the
 * caller's modifier. Audio and video build an ExoPlayer per context and media item and host it in
 * a PlayerView through AndroidView. A lifecycle observer writes each event into Compose state, and
 * a change of that state reruns the view's update block. That block pauses playback and stores the
 * position on ON_PAUSE, then seeks back on ON_RESUME. The effect's result later releases the
 * player and removes the observer.
 */
package ch.klara.ehealth.app.presentation.document.preview

import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import ch.klara.ehealth.app.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.rajat.pdfviewer.PdfRendererView

// Last playback position, restored when a paused preview resumes.
private var playbackPosition = mutableLongStateOf(0L)

@Composable
fun AudioPreview(
  uri: Uri,
  modifier: Modifier,
) {
  val context = LocalContext.current
  androidx.compose.foundation.layout
    .Box(modifier = modifier, contentAlignment = Alignment.Center) {
      val audioMediaItem =
        androidx.media3.common.MediaItem
          .Builder()
          .setUri(uri)
          .build()
      // A new MediaItem is built on each recomposition, but MediaItem compares by content. So the
      // same uri keeps the remembered player, and a new uri builds a fresh one that starts as soon
      // as it is ready and plays once.
      val audioPlayer =
        remember(context, audioMediaItem) {
          ExoPlayer
            .Builder(context)
            .build()
            .apply {
              setMediaItem(audioMediaItem)
              prepare()
              playWhenReady = true
              repeatMode = Player.REPEAT_MODE_OFF
            }
        }
      val lifecycle = LocalLifecycleOwner.current
      // Starts at ON_CREATE, which the update block ignores, so nothing is paused or sought until
      // a real pause or resume arrives.
      val audioLifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
      // Saved per uri, so another file's preview never starts from this position.
      val audioPosition = rememberSaveable(uri) { mutableLongStateOf(0L) }
      // Set at pause when playback was wanted, so it starts again on resume.
      val resumeAudio = remember { mutableStateOf(false) }
      // The artwork's fixed 180 dp edge, converted to the raw pixels that layout params take.
      val view2px = with(LocalDensity.current) { 180.dp.toPx() }
      AndroidView(
        factory = {
          PlayerView(context).apply {
            player = audioPlayer
            setShutterBackgroundColor(ContextCompat.getColor(context, ch.klara.ehealth.app.R.color.transparent))
            setArtworkDisplayMode(PlayerView.ARTWORK_DISPLAY_MODE_FIT)
            // Centres the built-in artwork view at that fixed square size instead of letting it
            // fill the player. The cast relies on the view's parent being a FrameLayout.
            findViewById<ImageView>(androidx.media3.ui.R.id.exo_artwork).apply {
              (layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
                width = view2px.toInt()
                height = view2px.toInt()
              }
            }
            defaultArtwork =
              AppCompatResources.getDrawable(
                context,
                R.drawable.ic_baseline_music_note_24,
              )
          }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
          it.player = audioPlayer
          when (audioLifecycleEvent.value) {
            // Reached when the observer records ON_PAUSE; the block reruns because it reads that
            // state.
            Lifecycle.Event.ON_PAUSE -> {
              it.onPause()
              // Must be read before pause(), since pause() clears playWhenReady.
              if (it.player?.playWhenReady == true) resumeAudio.value = true
              it.player?.pause()
              // Example: leaving at 42000 ms stores 42000. If the screen is recreated,
              // rememberSaveable restores that value while the new player starts at 0, so the
              // resume branch seeks to 42000.
              audioPosition.longValue = it.player!!.currentPosition
            }

            Lifecycle.Event.ON_RESUME -> {
              it.onResume()
              // Seeks only when the player differs from the saved spot, so a plain pause and
              // resume on the same player skips the seek.
              if (it.player?.currentPosition != audioPosition.longValue) {
                it.player?.seekTo(audioPosition.longValue)
              }
              if (resumeAudio.value) {
                // Cleared here so that a later pause taken while stopped does not leave a stale
                // flag that restarts playback.
                resumeAudio.value = false
                it.player?.play()
              }
            }

            else -> Unit
          }
        },
      )
      // Keyed on the lifecycle owner and the player. A change of either gets a fresh observer, and
      // the previous player is released.
      DisposableEffect(lifecycle, audioPlayer) {
        // Once added, the observer receives the events up to the lifecycle's current state, so on
        // an active screen the state soon holds ON_RESUME.
        val observer = AudioLifecycleObserver(audioLifecycleEvent)
        lifecycle.lifecycle.addObserver(observer)
        AudioPlayerDisposable(audioPlayer, lifecycle, observer)
      }
    }
}

@Composable
fun ImagePreview(
  uri: Uri,
  modifier: Modifier,
) {
  androidx.compose.foundation.layout
    .Box(modifier = modifier, contentAlignment = Alignment.Center) {
      // Crossfade is off, so the image appears at once. With a null description it is treated as
      // decorative. Fit scales the whole image inside the box and keeps its aspect ratio.
      AsyncImage(
        model =
          ImageRequest
            .Builder(LocalContext.current)
            .data(uri)
            .crossfade(false)
            .build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit,
      )
    }
}

@Composable
fun PdfPreview(
  uri: Uri,
  modifier: Modifier,
) {
  androidx.compose.foundation.layout
    .Box(modifier = modifier, contentAlignment = Alignment.Center) {
      // The factory runs only when the view is first created. toFile accepts only file-scheme
      // uris, so the caller must pass a local file uri.
      AndroidView(
        factory = { ctx ->
          val file = uri.toFile()
          PdfRendererView(ctx).apply {
            initWithFile(file)
          }
        },
        modifier = Modifier.fillMaxSize(),
      )
    }
}

@Composable
fun VideoPreview(
  uri: Uri,
  modifier: Modifier,
) {
  androidx.compose.foundation.layout
    .Box(modifier = modifier, contentAlignment = Alignment.Center) {
      val context = LocalContext.current
      val videoMediaItem =
        androidx.media3.common.MediaItem
          .Builder()
          .setUri(uri)
          .build()
      // Kept across recompositions for equal media items. A new uri yields a new player, and the
      // effect below releases the old one.
      val videoPlayer =
        remember(context, videoMediaItem) {
          ExoPlayer
            .Builder(context)
            .build()
            .apply {
              setMediaItem(videoMediaItem)
              prepare()
              playWhenReady = true
              repeatMode = Player.REPEAT_MODE_OFF
            }
        }
      val lifecycle = LocalLifecycleOwner.current
      // Ignored starting value; only ON_PAUSE and ON_RESUME from the observer drive the update
      // block.
      val videoLifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
      // Saved per uri, so another file's preview never starts from this position.
      val videoPosition = rememberSaveable(uri) { mutableLongStateOf(0L) }
      AndroidView(
        factory = {
          PlayerView(context).apply {
            player = videoPlayer
          }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
          it.player = videoPlayer
          when (videoLifecycleEvent.value) {
            Lifecycle.Event.ON_PAUSE -> {
              it.onPause()
              it.player?.pause()
              // pause() clears playWhenReady and nothing here sets it again. Unlike audio, the
              // video therefore stays paused at the saved position after resume.
              videoPosition.longValue = it.player!!.currentPosition
            }

            Lifecycle.Event.ON_RESUME -> {
              it.onResume()
              // Seeks back only when the positions differ, for example after recreation restored
              // the saved value while the new player sits at 0.
              if (it.player?.currentPosition != videoPosition.longValue) {
                it.player?.seekTo(videoPosition.longValue)
              }
            }

            else -> Unit
          }
        },
      )
      // Leaving composition, or a change of owner or player, releases this player and detaches its
      // observer.
      DisposableEffect(lifecycle, videoPlayer) {
        val observer = VideoLifecycleObserver(videoLifecycleEvent)
        lifecycle.lifecycle.addObserver(observer)
        VideoPlayerDisposable(videoPlayer, lifecycle, observer)
      }
    }
}
