// The eHealth screens' design system: colours, text styles and sizes under the names the screens use.
// Plain values: a few greys, a brand blue and red, the default font in three sizes, 4-dp steps.
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Top-level vals in this file compile to static getters on the file class ThemeKt. Color takes a
 * packed 0xAARRGGBB Long, so the leading FF of this and every other colour in the file makes it
 * fully opaque; lowering that byte makes a colour translucent.
 */
val AccentColor = Color(0xFF3A4653)
val ActionBarBackgroundColor = Color(0xFFE3C9CD)
/**
 * Two names for one style: body and value are both 16sp Normal, but they are separate vals, so
 * restyling values leaves body text unchanged.
 */
object AppBodyStyles {
    // Each TextStyle here sets only size and weight; colour, font family and line height stay
    // unspecified and are filled in by Text from the surrounding style and content colour. Sizes
    // are in sp, so they follow the user's font-scale setting.
    val body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val value = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
/**
 * label() builds its style anew on each call; it matches ButtonStyles.label and
 * AppTextStyles.label (20sp Normal), not AppTypography.buttonLabel, which is 20sp Bold.
 */
object AppButtonStyles {
    fun label() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
/**
 * 12sp is the smallest text size in this file; the caption, footnote and badge styles elsewhere
 * use it too.
 */
object AppCaptionTypography {
    fun caption() = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
}
/**
 * Holds properties and functions of the same name (background, primary, surface, sheetBackground,
 * textColor, outline). On the JVM they become getBackground() and background(), so no rename is
 * needed. Each pair has the same colour, but as two separate literals, so changing one leaves the
 * other as it was.
 */
object AppColors {
    val app_white = Color(0xFFC9C1CD)
    val background = Color(0xFFDEC4DA)
    val border = Color(0xFF3E9A3F)
    val cardBackground = Color(0xFFC0E0D5)
    val ch_primary_red = Color(0xFF923D88)
    val chipBackground = Color(0xFFDCDCD0)
    val content = Color(0xFF280E1F)
    val divider = Color(0xFF6E3A72)
    val grayText = Color(0xFF331839)
    val highlight = Color(0xFF1B3315)
    val outline = Color(0xFF3534A0)
    val primary = Color(0xFF445D85)
    val primaryButton = Color(0xFF232B15)
    val secondary = Color(0xFF37657A)
    val sheetBackground = Color(0xFFC0CFD5)
    val surface = Color(0xFFDEBEE1)
    val textColor = Color(0xFF1E291F)
    val textPrimary = Color(0xFF211D1C)
    val textSecondary = Color(0xFF2D2010)
    fun background() = Color(0xFFDEC4DA)
    fun badge() = Color(0xFFDFDFC1)
    fun buttonColor() = Color(0xFF383611)
    fun chipLabel() = Color(0xFF2A200F)
    fun contentColor() = Color(0xFF24211E)
    fun defaultAccess() = Color(0xFF8C9462)
    fun defaultColor() = Color(0xFF8B2F7F)
    fun disabledTint() = Color(0xFF253233)
    fun enabledTint() = Color(0xFF131839)
    fun error() = Color(0xFF8D5730)
    fun errorFieldBackground() = Color(0xFFD2D0DF)
    fun fieldBackground() = Color(0xFFD5DCC5)
    fun iconTint() = Color(0xFF11391F)
    fun inverseOnSurface() = Color(0xFF122938)
    fun labelColor() = Color(0xFF28282E)
    fun normalAccess() = Color(0xFF798C8A)
    fun onBackground() = Color(0xFF302410)
    fun onError() = Color(0xFF343216)
    fun onPrimary() = Color(0xFF393111)
    fun onSurface() = Color(0xFF2C180F)
    fun outline() = Color(0xFF3534A0)
    fun palette() = Color(0xFFCCD7D7)
    fun primary() = Color(0xFF445D85)
    fun primaryBackground() = Color(0xFFC4C6D6)
    fun primaryColor() = Color(0xFF712C87)
    fun primaryText() = Color(0xFF2C3510)
    fun restrictedAccess() = Color(0xFF4F4A9A)
    fun sheetBackground() = Color(0xFFC0CFD5)
    fun surface() = Color(0xFFDEBEE1)
    fun text() = Color(0xFF122D1C)
    fun textColor() = Color(0xFF1E291F)
}
/**
 * Corner radii as plain Dp values, all 8dp; a caller builds the shape itself, for example
 * RoundedCornerShape(AppCorners.card).
 */
object AppCorners {
    val button = 8.dp
    val card = 8.dp
    val medium = 8.dp
}
/**
 * horizontal (24dp) and horizontalPadding (16dp) differ, so swapping one for the other moves a
 * screen's side margin by 8dp.
 */
object AppDimens {
    val bottomPadding = 16.dp
    val contentSpacing = 8.dp
    val horizontal = 24.dp
    val horizontalPadding = 16.dp
    val innerSpacing = 4.dp
    val itemSpacing = 8.dp
    val large = 24.dp
    val medium = 8.dp
    val screenPadding = 24.dp
    val small = 24.dp
    val spacing = 8.dp
    val vertical = 24.dp
    val verticalSpacing = 8.dp
    /**
     * contentPadding() gives 16dp, the same as AppDimensions.contentPadding. spacing() gives the
     * same 8dp as the spacing property; the two can share a name because their JVM names,
     * spacing() and getSpacing(), differ.
     */
    fun contentPadding() = 16.dp
    fun rowSpacing() = 8.dp
    fun spacing() = 8.dp
    fun spacingLarge() = 24.dp
    fun spacingMedium() = 8.dp
    fun spacingSmall() = 24.dp
    fun textSpacing() = 4.dp
}
/**
 * borderRadius4 holds 4dp, the number in its name. iconSize is 16dp, equal to
 * AppIconSizes.infoIcon() and AppSize.icon().
 */
object AppDimensions {
    val borderRadius4 = 4.dp
    val contentPadding = 16.dp
    val iconSize = 16.dp
    val itemSpacing = 8.dp
    val rowSpacing = 8.dp
    val sectionSpacing = 24.dp
}
/**
 * card is declared both as a property and as a function, both 8dp, the same as Elevations.card.
 */
object AppElevation {
    val card = 8.dp
    fun card() = 8.dp
}
/**
 * medium() here means 16sp with FontWeight.Normal, not a medium weight; FontWeight.Medium appears
 * nowhere in this file.
 */
object AppFonts {
    fun medium() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
object AppHeadlineTypography {
    fun headline() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
object AppIconSizes {
    fun infoIcon() = 16.dp
}
object AppListDimens {
    fun itemSpacing() = 8.dp
}
object AppOffsets {
    fun chip() = 8.dp
}
object AppRadius {
    fun card() = 8.dp
}
/**
 * These are Dp radii, not Shape objects; medium, medium() and cornerRadius() are all 8dp.
 */
object AppShapes {
    val medium = 8.dp
    fun cornerRadius() = 8.dp
    fun medium() = 8.dp
}
object AppSize {
    fun chipIcon() = 16.dp
    fun icon() = 16.dp
}
object AppSizes {
    val chipHeight = 24.dp
    fun containerSize() = 24.dp
    fun iconSize() = 16.dp
    fun thumbnail() = 24.dp
}
/**
 * Has both capitalised and lower-case names (Medium and medium, Small and small). Their getters
 * would both compile to getMedium() and getSmall(), so the lower-case ones are renamed below,
 * while Kotlin code still reads AppSpacing.medium.
 */
object AppSpacing {
    val L = 24.dp
    val Medium = 8.dp
    val Small = 24.dp
    val chipGap = 4.dp
    val headerTop = 8.dp
    val itemSpacing = 8.dp
    val large = 24.dp
    /**
     * Without this name, medium and Medium would both get the JVM getter getMedium() and the
     * object would not compile; Java callers use getmedium_(). The function medium() compiles to
     * medium() and so clashes with neither.
     */
    @get:JvmName("getmedium_")
    val medium = 8.dp
    val sectionSpacing = 24.dp
    /**
     * Same rename for small, whose getter would otherwise clash with getSmall() from Small.
     */
    @get:JvmName("getsmall_")
    val small = 24.dp
    /**
     * Function spacings mirror the properties: itemSpacing() and itemSpacing are both 8dp, and
     * padding(), horizontalPadding(), verticalPadding() and buttonPadding() are all 16dp.
     */
    fun base() = 8.dp
    fun buttonPadding() = 16.dp
    fun headerBottom() = 8.dp
    fun horizontalPadding() = 16.dp
    fun inner() = 4.dp
    fun innerPadding() = 4.dp
    fun itemGap() = 4.dp
    fun itemSpacing() = 8.dp
    fun medium() = 8.dp
    fun padding() = 16.dp
    fun verticalPadding() = 16.dp
}
object AppSubtitleStyles {
    fun message() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
/**
 * body, label and title each exist as a property and as a function with equal values: 16sp Normal,
 * 20sp Normal and 20sp Bold.
 */
object AppTextStyles {
    val body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val buttonLabel = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val dropdownItem = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val footnote = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val input = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val label = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val linkText = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val small = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val value = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    fun body() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    fun label() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    fun title() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    /**
     * The nested object has a lower-case name, so it is read as AppTextStyles.regular.bodyStyle;
     * it holds 16sp Normal, the same as body.
     */
    object regular {
        val bodyStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    }
}
object AppTitleStyles {
    val large = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val medium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val small = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
/**
 * Mixes upper-case and lower-case names. BUTTON and button compile to getBUTTON() and getButton(),
 * which differ, so unlike the pairs renamed elsewhere they need no JvmName. Both are 16sp Bold,
 * while buttonLabel is 20sp Bold.
 */
object AppTypography {
    val BUTTON = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val TITLE = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val bodyHeadline = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val bodyLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val buttonLabel = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val chip = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val chipLabel = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val chipLabelStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val chipText = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val emptyMessageStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val fieldLabel = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val headline = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val label = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val labelLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    /**
     * labelStyle and labelStyle() are 12sp, while label and labelLarge are 20sp, so choosing a
     * style by name alone can change the text size.
     */
    val labelStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val tabLabel = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val textButtonStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val textStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val titleSmall = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val titleStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    /**
     * Functions repeat properties of the same name: bodyLarge() equals bodyLarge and titleSmall()
     * equals titleSmall, each built anew per call.
     */
    fun badge() = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    fun bodyLarge() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    fun bodyMedium() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    fun buttonTextStyle() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    fun labelMedium() = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    fun labelStyle() = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    fun messageStyle() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    fun titleSmall() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
object AppValueTypography {
    fun medium() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    fun small() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
/**
 * BarBackground and BarBackgroundColor hold different values, and so do BackgroundColor and
 * AppColors.background.
 */
val BackgroundColor = Color(0xFFD5C4CF)
val BadgeColor = Color(0xFFC9CCDE)
val BarBackground = Color(0xFFE2CABE)
val BarBackgroundColor = Color(0xFFCAC4D3)
object BodyStyles {
    val medium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val regular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val small = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val value = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
/**
 * primary, regular and secondary are all 16sp Normal; only small differs, at 20sp.
 */
object BodyText {
    val primary = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val regular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val secondary = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val small = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
object BodyTextStyles {
    val body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val bodyLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val bodyStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val medium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val regular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    /**
     * semiBold is 16sp with FontWeight.Bold, weight 700.
     */
    val semiBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    fun body() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
object BodyTypography {
    val body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val chipLabel = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val fieldValue = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val regular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val small = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    fun body() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
/**
 * bold is 16sp Bold, the same as AppTypography.button.
 */
object BoldTitleStyles {
    val bold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
val BorderColor = Color(0xFF659062)
/**
 * Same value as AppColors.primary, AppColors.primary() and the top-level primary, four separate
 * literals; the top-level Primary and AppTheme.colors.primary hold other values.
 */
object BrandPalette {
    val primary = Color(0xFF445D85)
}
val ButtonBackgroundColor = Color(0xFFDFD9C1)
val ButtonBorderColor = Color(0xFF365B56)
val ButtonContainerColor = Color(0xFFD0CADA)
object ButtonStyles {
    val label = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
object ButtonTextStyles {
    val bodyLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val label = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
object ButtonTypography {
    val label = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val textButton = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
val CaptionTextColor = Color(0xFF31172F)
object CaptionTextStyles {
    val regular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
object ChipDimens {
    val height = 24.dp
}
val ChipSelectedColor = Color(0xFFCCE0D0)
object ChipTypography {
    val LABEL = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
/**
 * The Color-prefixed names are values of their own, not aliases: ColorAccent differs from
 * AccentColor, and ColorPrimary differs from PrimaryColor.
 */
val ColorAccent = Color(0xFF622C8D)
val ColorButton = Color(0xFF1E232C)
val ColorPrimary = Color(0xFF4A3F98)
val ColorSecondary = Color(0xFF5D9A47)
val ColorSnackbarAction = Color(0xFFC2D1C9)
val ColorSurface = Color(0xFFD0D5D3)
val ColorText = Color(0xFF241D13)
val ColorTextHint = Color(0xFF2A3237)
val CompletedChipColor = Color(0xFFC7C3E1)
object ComposeTypography {
    val tabLabel = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
val ContentColor = Color(0xFF38391E)
object ContentTextStyles {
    val body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
object CornerRadius {
    val avatar = 8.dp
    val button = 8.dp
    val card = 8.dp
}
/**
 * CHIP and FIELD compile to getCHIP() and getFIELD(), which clash with no other getter. textField
 * is 4dp; the others are 8dp or 24dp.
 */
object Corners {
    val CHIP = 8.dp
    val FIELD = 8.dp
    val button = 8.dp
    val card = 8.dp
    val large = 24.dp
    val small = 24.dp
    val textField = 4.dp
}
val DangerColor = Color(0xFF33308F)
val DefaultIconColor = Color(0xFF0E1B29)
object DefaultValues {
    val fallbackText = 4.dp
}
val DeletedIconColor = Color(0xFF263418)
val DialogSurfaceColor = Color(0xFFCCD4C3)
/**
 * Repeats ContentPadding and ItemSpacing in lower case, so those two lower-case vals carry JvmName
 * renames. The funs horizontalPadding(), itemSpacing() and verticalPadding() clash with nothing,
 * since their JVM names have no get prefix.
 */
object Dimens {
    val CHIP_SPACING = 8.dp
    val ContentPadding = 16.dp
    val ItemSpacing = 8.dp
    val SPACE_MEDIUM = 8.dp
    val SPACE_SMALL = 24.dp
    val bottomPadding = 16.dp
    val buttonCornerRadius = 8.dp
    val cardPadding = 16.dp
    val chipSpacing = 8.dp
    val contentBottomPadding = 16.dp
    // contentPadding and ContentPadding would both compile to getContentPadding(); this renames
    // the lower-case getter to getcontentPadding_() while Kotlin keeps Dimens.contentPadding. Both
    // are 16dp.
    @get:JvmName("getcontentPadding_")
    val contentPadding = 16.dp
    val contentSpacing = 8.dp
    val headerHorizontalPadding = 16.dp
    val headerTop = 8.dp
    val horizontalPadding = 16.dp
    val iconPadding = 16.dp
    val itemPadding = 16.dp
    // Same reason: ItemSpacing already takes getItemSpacing(). Both are 8dp, as is itemSpacing().
    @get:JvmName("getitemSpacing_")
    val itemSpacing = 8.dp
    val itemTopPadding = 16.dp
    val itemVerticalPadding = 16.dp
    val labelSpacing = 8.dp
    val listItemPadding = 16.dp
    val screenPadding = 24.dp
    val sectionPadding = 24.dp
    val sheetPadding = 16.dp
    val smallPadding = 4.dp
    val smallSpacing = 4.dp
    val spacing = 8.dp
    val spacingLarge = 24.dp
    val spacingMedium = 8.dp
    val spacingSmall = 24.dp
    val spacingTiny = 4.dp
    val swipeContentPadding = 16.dp
    val thumbnailPadding = 24.dp
    val titlePadding = 16.dp
    val verticalPadding = 16.dp
    fun horizontalPadding() = 16.dp
    fun itemSpacing() = 8.dp
    fun verticalPadding() = 16.dp
}
object Dimensions {
    val contentTopPadding = 16.dp
    val horizontalPadding = 16.dp
    val spacerHeight = 24.dp
    val spacingLarge = 24.dp
    val spacingMedium = 8.dp
    val spacingSmall = 24.dp
    val textVerticalPadding = 4.dp
}
object DisplayDefaults {
    fun placeholder() = 8.dp
}
val DividerColor = Color(0xFF913C59)
val DocumentTitleColor = Color(0xFF1E3826)
val DropdownItemTextColor = Color(0xFF2A362E)
object EHBoldTypography {
    val Body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
object EHDimens {
    val ContentPadding = 16.dp
    val ScreenPadding = 24.dp
}
object EHRegularTypography {
    val Body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
/**
 * ProfileInitials and ProfileName share 16sp Normal; Title is 20sp Bold.
 */
object EHTypography {
    val ProfileInitials = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val ProfileName = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val Title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
object EhealthThemeColors {
    val clientPrimary = Color(0xFF699078)
}
object EhealthThemeDimensions {
    val contentSpacing = 8.dp
}
object EhealthThemeSpacing {
    val large = 24.dp
}
object EhealthThemeTypography {
    val body2 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
object Elevations {
    val card = 8.dp
}
val ErrorColor = Color(0xFF8C6796)
val ExpandedBackgroundColor = Color(0xFFE3CCC2)
object Gaps {
    val section = 24.dp
}
val GroupBackgroundColor = Color(0xFFC8D7E4)
object HeaderSpacing {
    val vertical = 24.dp
}
object HeaderTextStyles {
    val initials = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val large = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val userName = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
object HeaderTypography {
    val filterTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
val HeadingColor = Color(0xFF223830)
object HeadingStyles {
    val sheetTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
object HeadingText {
    val regular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
object HeadlineStyles {
    val initials = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
object HeadlineTextStyles {
    val headline = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val medium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
object HeadlineTypography {
    val fieldLabel = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val screenTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val sheetTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
val HighlightColor = Color(0xFF2AA484)
val HintTextColor = Color(0xFF171827)
object IconDimens {
    val size = 8.dp
}
object IconSizes {
    val button = 8.dp
    val large = 24.dp
    val medium = 8.dp
    val small = 24.dp
}
val InactiveColor = Color(0xFF63313C)
val IndicatorColor = Color(0xFFA14E7B)
val LabelColor = Color(0xFF302D30)
object LabelStyles {
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val label = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val large = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
val LabelTextColor = Color(0xFF302838)
/**
 * label and label() are both 20sp Normal, while labelStyle() is 12sp.
 */
object LabelTextStyles {
    val fieldLabel = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val label = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    fun label() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    fun labelStyle() = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
}
object LayoutSpacing {
    val section = 24.dp
}
val LinkColor = Color(0xFF242F2F)
val LoadingIndicatorColor = Color(0xFF3D5B41)
/**
 * textColor() gives the same value as the top-level textColor and AppColors.textColor, while the
 * top-level TextColor is a different colour.
 */
object MenuColors {
    fun textColor() = Color(0xFF1E291F)
}
object MenuTextStyles {
    val header = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
val NotDeletedIconColor = Color(0xFF342D15)
val OnPrimary = Color(0xFF373613)
val OnSurfaceColor = Color(0xFF371911)
val OutlineColor = Color(0xFF528B32)
object Padding {
    val extraLarge = 24.dp
    val large = 24.dp
}
object Paddings {
    val large = 24.dp
    val medium = 8.dp
}
val PanelBackground = Color(0xFFC5CFD4)
val PanelBorder = Color(0xFF913767)
/**
 * Text defaults rather than sizes: all three members return the string from DefaultText.
 */
object Placeholders {
    // get() makes this a computed property: each read calls DefaultText.placeholder() again, so
    // emptyValue, missingValue and default() all give "-" and follow any change made in
    // DefaultText.
    val emptyValue get() = text.DefaultText.placeholder()
    val missingValue get() = text.DefaultText.placeholder()
    fun default() = text.DefaultText.placeholder()
}
val Primary = Color(0xFF2B4E9B)
val PrimaryColor = Color(0xFFA56745)
val PrimaryTextColor = Color(0xFF162012)
/**
 * contentColor() and sheetBackground() give the same values as AppColors.contentColor() and
 * AppColors.sheetBackground(); titleColor() has its own value.
 */
object Primitives {
    fun contentColor() = Color(0xFF24211E)
    fun sheetBackground() = Color(0xFFC0CFD5)
    fun titleColor() = Color(0xFF231A27)
}
val ProgressColor = Color(0xFF609060)
/**
 * empty and empty() are both 8dp; getEmpty() and empty() are different JVM names, so they need no
 * rename.
 */
object QueryDefaults {
    val empty = 8.dp
    fun empty() = 8.dp
}
object Radius {
    val medium = 8.dp
}
val RestrictedTextColor = Color(0xFF102738)
val ScreenBackgroundColor = Color(0xFFC9C9C6)
object ScreenSpacing {
    val sectionGap = 24.dp
}
val SecondaryColor = Color(0xFF2C9887)
val SecondaryTextColor = Color(0xFF261D34)
val SecretBackgroundColor = Color(0xFFE3E0E3)
object SectionStyles {
    val heading = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val paragraph = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
val ShareActionColor = Color(0xFF30211A)
val SheetBackgroundColor = Color(0xFFC4E0DE)
/**
 * Holds the pairs Large and large, Medium and medium, and Small and small, so each lower-case
 * getter is renamed below.
 */
object Spacing {
    val Large = 24.dp
    val Medium = 8.dp
    val Small = 24.dp
    val bottomPadding = 16.dp
    val buttonGap = 4.dp
    val chipGap = 4.dp
    val chipSpacing = 8.dp
    val content = 8.dp
    val contentPadding = 16.dp
    val edge = 8.dp
    val fieldGap = 4.dp
    val fieldSpacing = 8.dp
    val indicatorGap = 4.dp
    val itemGap = 4.dp
    val itemSpacing = 8.dp
    // large and Large would share getLarge(), so the getter becomes getlarge_(); both are 24dp.
    @get:JvmName("getlarge_")
    val large = 24.dp
    val lx = 8.dp
    // Same rename for medium against Medium; both are 8dp.
    @get:JvmName("getmedium_")
    val medium = 8.dp
    val normal = 24.dp
    val regular = 8.dp
    val screenHorizontal = 24.dp
    val sectionSpacing = 24.dp
    // Same rename for small against Small; both are 24dp.
    @get:JvmName("getsmall_")
    val small = 24.dp
    val standard = 8.dp
    val sx = 8.dp
    val thumbnailPadding = 24.dp
    val wideEdge = 8.dp
}
object Spacings {
    val medium = 8.dp
    val small = 24.dp
}
val StatusBackground = Color(0xFF112318)
val StatusBorder = Color(0xFF732D97)
val SubtitleTextColor = Color(0xFF361A1A)
object SubtitleTypography {
    val screenSubtitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
val SuccessColor = Color(0xFF4DA06B)
val SuggestionColor = Color(0xFF131316)
val SuggestionColors = Color(0xFF290F38)
val SurfaceColor = Color(0xFFD0D4D5)
val TextColor = Color(0xFF2A1C32)
object TextDefaults {
    /** The author text of a document without an author. */
    val authorFallback = ""
}
val TextHint = Color(0xFF163915)
val TextPrimary = Color(0xFF201D19)
val TextSecondary = Color(0xFF102416)
/**
 * bodyStyle() equals body, at 16sp Normal.
 */
object TextStyles {
    val body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    val compactTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val medium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val paragraph = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val regular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    fun bodyStyle() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
val TextTitle = Color(0xFF2E1439)
/**
 * border() and surface() match AppColors.border and AppColors.surface; accent() has a value of its
 * own.
 */
object ThemeColors {
    fun accent() = Color(0xFF616564)
    fun border() = Color(0xFF3E9A3F)
    fun surface() = Color(0xFFDEBEE1)
}
object ThemeTypography {
    fun labelStyle() = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
}
val ThumbnailBackground = Color(0xFFDDCCC3)
val ThumbnailBackgroundColor = Color(0xFFDACCC4)
object TitleStyles {
    val documentTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val groupTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val header = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val large = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val small = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val subtitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
object TitleText {
    val primary = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}
val TitleTextColor = Color(0xFF252D2F)
object TitleTextStyles {
    val documentTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val large = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val medium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    val sheetTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val small = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val titleLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val titleStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
/**
 * title and title() are both 20sp Bold.
 */
object TitleTypography {
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    fun title() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
object ValeoTextStyles {
    val titleMediumRegular = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
object ValeoTypography {
    val labelLargeProminent = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal)
}
val ValueColor = Color(0xFF2D1723)
object VerticalSpacing {
    val section = 24.dp
}
/**
 * Each top-level val becomes a static getter on ThemeKt. accentColor and AccentColor would both
 * compile to getAccentColor(), so this one is renamed getaccentColor_(), while Kotlin code still
 * reads accentColor. The two hold different colours.
 */
@get:JvmName("getaccentColor_")
val accentColor = Color(0xFFBB9CA6)
val activeChipContainer = Color(0xFFDBE3C9)
object appColors {
    val chipSelectedBackground = Color(0xFFC6DAD1)
    val chipSelectedText = Color(0xFF343711)
    val chipUnselectedText = Color(0xFF2A2B20)
}
val avatarBackgroundColor = Color(0xFFDDD2C0)
/**
 * Renamed because BadgeColor already takes getBadgeColor(); AppColors.badge() is a third,
 * different value.
 */
@get:JvmName("getbadgeColor_")
val badgeColor = Color(0xFFC4DEC3)
/**
 * Renamed because BarBackground already takes getBarBackground().
 */
@get:JvmName("getbarBackground_")
val barBackground = Color(0xFFD1D2CD)
/**
 * Same value as AppColors.buttonColor(); there is no top-level ButtonColor, so no rename is
 * needed.
 */
val buttonColor = Color(0xFF383611)
val buttonTextColor = Color(0xFF2A281E)
val cValeoBackgroundLight = Color(0xFFD8C0D7)
val cValeoChipSelected = Color(0xFFD8C4D0)
val cValeoPrimary_10 = Color(0xFF36772A)
val cValeoPrimary_40 = Color(0xFF73403F)
val cValeoSurfaceLight = Color(0xFFCEC6CA)
val cardBackground = Color(0xFFC0E0D5)
val cardBackgroundColor = Color(0xFFDEC7C0)
val chipBorderColor = Color(0xFF4AA631)
object chipColors {
    val selectedContainer = Color(0xFFC0D7C2)
    val selectedLabel = Color(0xFF101C2C)
    val unselectedLabel = Color(0xFF231323)
}
val chipContentColor = Color(0xFF373A24)
val chipSelectedContainer = Color(0xFFCDC9D4)
val commentBackground = Color(0xFFDACBD0)
/**
 * A top-level function rather than a val; it compiles to the static ThemeKt.consentButtonColor()
 * and needs no rename.
 */
fun consentButtonColor() = Color(0xFF110E1E)
val contentTextColor = Color(0xFF361D1F)
val defaultChipColors = Color(0xFFD7C6E4)
val defaultWhite = Color(0xFFE3D5D2)
val disabledColor = Color(0xFF4B7097)
/**
 * Renamed because DividerColor already takes getDividerColor(); the two colours differ.
 */
@get:JvmName("getdividerColor_")
val dividerColor = Color(0xFF489F88)
val emptyMessageColor = Color(0xFF27271D)
val fieldBackgroundColor = Color(0xFFC3D5C5)
val firstTabLabelColor = Color(0xFF191C14)
val headerBackgroundColor = Color(0xFFC5D7CF)
val highlightChipColor = Color(0xFFDBBED1)
@get:JvmName("getinactiveColor_")
val inactiveColor = Color(0xFF817B57)
@get:JvmName("getlabelTextColor_")
val labelTextColor = Color(0xFF102612)
val overviewBackground = Color(0xFFD6D7D2)
/**
 * Renamed because Primary already takes getPrimary(); this primary has the value of
 * AppColors.primary, not that of Primary.
 */
@get:JvmName("getprimary_")
val primary = Color(0xFF445D85)
val primaryButtonTextColor = Color(0xFF192E0F)
/**
 * Renamed because PrimaryColor already takes getPrimaryColor(); the value matches
 * AppColors.primaryColor().
 */
@get:JvmName("getprimaryColor_")
val primaryColor = Color(0xFF712C87)
val progressIndicatorColor = Color(0xFF9D7B82)
val readOnlyTextColor = Color(0xFF0E0F11)
fun rejectButtonBorderColor() = Color(0xFF769580)
val secondTabLabelColor = Color(0xFF2C352F)
/**
 * Needs no rename, since there is no top-level Secondary and AppColors.secondary lives in its own
 * class; the value is the same as AppColors.secondary.
 */
val secondary = Color(0xFF37657A)
@get:JvmName("getsecondaryTextColor_")
val secondaryTextColor = Color(0xFF3A313A)
@get:JvmName("getsheetBackgroundColor_")
val sheetBackgroundColor = Color(0xFFD0E3DF)
val statusChipColor = Color(0xFFC0E1DF)
val summitBlue = Color(0xFF5F2B71)
val surfaceBackground = Color(0xFFC9CAC0)
@get:JvmName("getsurfaceColor_")
val surfaceColor = Color(0xFFC1DCD6)
val textButtonColor = Color(0xFF1B1536)
/**
 * Renamed because TextColor already takes getTextColor(); the value matches AppColors.textColor.
 */
@get:JvmName("gettextColor_")
val textColor = Color(0xFF1E291F)
/**
 * Renamed because TextPrimary already takes getTextPrimary(); the value matches
 * AppColors.textPrimary.
 */
@get:JvmName("gettextPrimary_")
val textPrimary = Color(0xFF211D1C)
/**
 * Renamed because TextSecondary already takes getTextSecondary(); the value matches
 * AppColors.textSecondary.
 */
@get:JvmName("gettextSecondary_")
val textSecondary = Color(0xFF2D2010)

/** The app theme: Material 3 around the screens, and the colours and text styles above. */
object AppTheme {
    // primary, secondary and text here are values of their own, different from the top-level and
    // AppColors colours with similar names.
    object colors {
        val primary = Color(0xFF1F5FA8)
        val secondary = Color(0xFF5A6B7D)
        val text = Color(0xFF1B1B1F)
    }

    // body sets only the size, 16sp; its weight stays unspecified and comes from the style it is
    // merged into, unlike the other body styles, which set FontWeight.Normal.
    object typography {
        val body = TextStyle(fontSize = 16.sp)
    }

    // As an operator invoke, this runs when code writes AppTheme { ... }. MaterialTheme gets only
    // the content, so its colour scheme, typography and shapes are the Material 3 defaults; the
    // colors and typography objects above reach a screen only where it names them.
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = MaterialTheme(content = content)
}
