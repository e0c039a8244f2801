/*
 * Polygon overlay view that exposes a workflow frame result handler. Successful detection results
 * are unpacked, and their status, orientation and polygon are posted to the UI thread to redraw
 * the outline.
 */
package io.gallero.sdk.ui.view.workflow;

import android.content.Context;
import android.util.AttributeSet;

import io.gallero.sdk.camera.ContourResult;

import io.gallero.sdk.LicenseException;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler;

public class WorkflowPolygonView extends PolygonView {
	public WorkflowPolygonView(Context context) {
		super(context);
	}

	public WorkflowPolygonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Any result other than DetectionSuccess is ignored. The handler returns false in every case,
	 * including success.
	 */
	public WorkflowFrameHandler.ResultHandler workflowResultHandler = new WorkflowFrameHandler.ResultHandler() {
		@Override
		public boolean handle(
				ContourResult<? extends WorkflowFrameHandler.DetectedFrameData, ? extends LicenseException> result) {
			if (result instanceof ContourResult.DetectionSuccess) {
				return handleSuccess((ContourResult.DetectionSuccess) result);
			}
			return false;
		}
	};

	private boolean handleSuccess(ContourResult.DetectionSuccess s) {
		// Unchecked cast: if the success value is not DetectedFrameData, this throws
		// ClassCastException on the calling thread, before anything is posted.
		WorkflowFrameHandler.DetectedFrameData data = (WorkflowFrameHandler.DetectedFrameData) s.getValue();
		// The polygon has to be updated on the UI thread
		post(new Runnable() {
			@Override
			public void run() {
				updatePolygon(data.getDetectionStatus(), data.getFrameOrientation(), data.getPolygon());
			}
		});
		return false;
	}
}
