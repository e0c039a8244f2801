/*
 * Binds the barcode scanner view layout, a FrameLayout that holds a camera view, a finder overlay
 * and a barcode polygon view. inflate builds the layout and calls bind, which looks up the three
 * children in that order and returns a binding only when all of them are found. There are no
 * nullness annotations and no single-argument inflate, so callers always pass a parent and an
 * attach flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.gallero.sdk.barcode.ui.BarcodePolygonsView;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.barcode.R;
import io.gallero.sdk.ui.camera.FinderOverlayView;

/** View binding of the barcode scanner view (layout gallero_sdk_barcode_scanner_view): camera, finder and barcode polygons. */
public final class BarcodeScannerViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final GalleroCameraView galleroCameraView;

  public final FinderOverlayView finderOverlay;

  public final BarcodePolygonsView barcodesPolygonView;

  private BarcodeScannerViewBinding(FrameLayout rootView, GalleroCameraView galleroCameraView,
      FinderOverlayView finderOverlay, BarcodePolygonsView barcodesPolygonView) {
    this.rootView = rootView;
    this.galleroCameraView = galleroCameraView;
    this.finderOverlay = finderOverlay;
    this.barcodesPolygonView = barcodesPolygonView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  public static BarcodeScannerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_scanner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BarcodeScannerViewBinding bind(View rootView) {
    int id;
    // The labeled block lets all three misses share one throw. id holds the ID of the last lookup
    // tried, so a missing finder overlay gives a message naming finder_overlay even though the
    // camera view was found.
    missingId: {
      id = R.id.gallero_camera_view;
      GalleroCameraView galleroCameraView = ViewBindings.findChildViewById(rootView, id);
      if (galleroCameraView == null) {
        break missingId;
      }
      id = R.id.finder_overlay;
      FinderOverlayView finderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (finderOverlay == null) {
        break missingId;
      }
      id = R.id.barcodes_polygon_view;
      BarcodePolygonsView barcodesPolygonView = ViewBindings.findChildViewById(rootView, id);
      if (barcodesPolygonView == null) {
        break missingId;
      }
      return new BarcodeScannerViewBinding((FrameLayout) rootView, galleroCameraView, finderOverlay, barcodesPolygonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
