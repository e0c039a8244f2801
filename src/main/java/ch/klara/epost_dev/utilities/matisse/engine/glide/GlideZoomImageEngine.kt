package ch.klara.epost_dev.utilities.matisse.engine.glide

import github.leavesczy.matisse.ImageEngine

/** The picker's image loading (Glide, pictures zoomable in the preview). */
class GlideZoomImageEngine : ImageEngine
