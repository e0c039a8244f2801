package imaging

/** A quarter-turn rotation of a page image, as the cropping screen's rotate button steps it. */
enum class Rotation(val degrees: Int) {
    ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

    companion object {
        /** The next quarter turn, back to ROTATION_0 after ROTATION_270. */
        fun next(rotation: Rotation): Rotation = values()[(rotation.ordinal + 1) % values().size]
    }
}
