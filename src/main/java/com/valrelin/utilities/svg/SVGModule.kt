/*
 * Registers with Glide's registry a decoder from InputStream to g_2 and a transcoder from g_2 to
 * PictureDrawable, so a stream loaded by Glide can become a PictureDrawable through SvgDecoder
 * followed by SvgDrawableTranscoder. b only delegates to the superclass, and c always returns
 * false.
 */
package com.valrelin.utilities.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

import d3.a_2

import java.io.InputStream

import k3.g_2

import svgcodec.SvgDecoder
import svgcodec.SvgDrawableTranscoder

class SVGModule : a_2() {
    override fun a(context: Context, glide: Glide, registry: Registry) {
        registry.register(g_2::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, g_2::class.java, SvgDecoder())
    }

    override fun b(context: Context, builder: GlideBuilder) {
        super.b(context, builder)
    }

    override fun c(): Boolean {
        return false
    }
}
