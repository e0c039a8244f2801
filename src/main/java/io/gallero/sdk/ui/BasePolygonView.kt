package io.gallero.sdk.ui

/** The views that draw a detected page polygon. */
interface BasePolygonView
