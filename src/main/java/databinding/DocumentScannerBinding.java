/*
 * Binds a document scanner layout whose FrameLayout root stacks a camera view, a polygon view and
 * a finder overlay, all taken from an external SDK's resources. bind looks them up through nested
 * checks and falls through to one exception for whichever view is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.docdetector.R;

/** View binding of the document scanner view (layout gallero_sdk_document_scanner_view): camera, polygon and finder. */
public final class DocumentScannerBinding implements ViewBinding {
  /**
   * These fields carry no nullness annotations, but bind only constructs an instance once all
   * three views are found.
   */
  private final FrameLayout rootView;

  public final GalleroCameraView galleroCameraView;

  public final PolygonView polygonView;

  public final FinderOverlayView finderOverlay;

  private DocumentScannerBinding(FrameLayout rootView, GalleroCameraView galleroCameraView,
      PolygonView polygonView, FinderOverlayView finderOverlay) {
    this.rootView = rootView;
    this.galleroCameraView = galleroCameraView;
    this.polygonView = polygonView;
    this.finderOverlay = finderOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DocumentScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout and IDs come from the SDK's resource class, not the app's.
    View root = inflater.inflate(R.layout.gallero_sdk_document_scanner_view, parent, false);
    // With attachToParent true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentScannerBinding bind(View rootView) {
    // Each nested check updates id before its lookup, so on failure id names the missing view. For
    // example, if the camera and polygon views exist but the finder overlay does not, id holds the
    // finder overlay ID when the exception is built.
    int id = R.id.gallero_camera_view;
    GalleroCameraView galleroCameraView = ViewBindings.findChildViewById(rootView, id);
    if (galleroCameraView != null) {
      id = R.id.polygon_view;
      PolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView != null) {
        id = R.id.finder_overlay;
        FinderOverlayView finderOverlay = ViewBindings.findChildViewById(rootView, id);
        if (finderOverlay != null) {
          return new DocumentScannerBinding((FrameLayout) rootView, galleroCameraView, polygonView, finderOverlay);
        }
      }
    }
    // Reached only when some lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
