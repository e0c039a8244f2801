/*
 * Lists the string keys under which document scanner settings are stored in a configuration map.
 * They are grouped by concern: capture behaviour, the detected-document polygon, the shutter
 * button, user guidance, bars, button visibility, button and hint texts, and accessibility. Each
 * constant carries only its key. Binders in this package take a constant, read
 * helper.configuration by its key, and cast the result to the type their view needs. The lookup
 * uses the key string, not the constant name, so the key must match the stored key character for
 * character, including case.
 */
package io.gallero.sdk.ui.view.camera.configuration

enum class DocumentScannerConfigurationParams(val key: String) {

  /* controller */
  AUTO_SNAPPING_ENABLED("autoSnappingEnabled"),
  IMAGE_FILTER_TYPE("imageFilterType"),
  DELAY_AFTER_FOCUS_COMPLETE_MS("delayAfterFocusCompleteMs"),
  FLASH_ENABLED("flashEnabled"),
  MULTI_PAGE_ENABLED("multiPageEnabled"),
  MAX_NUMBER_OF_PAGES("maxNumberOfPages"),
  AUTO_SNAPPING_SENSITIVITY("autoSnappingSensitivity"),
  CAMERA_PREVIEW_MODE("cameraPreviewMode"),
  ORIENTATION_LOCK_MODE("orientationLockMode"),
  CAMERA_MODULE("cameraModule"),
  HARDWARE_SNAP_BUTTON("hardwareSnapButton"),
  IGNORE_BAD_ASPECT_RATIO("ignoreBadAspectRatio"),
  ACCEPTED_ANGLE_SCORE("acceptedAngleScore"),
  ACCEPTED_SIZE_SCORE("acceptedSizeScore"),
  IMAGE_SCALE("imageScale"),
  DOCUMENT_IMAGE_SIZE_LIMIT("documentImageSizeLimit"),

  /* polygon */
  POLYGON_COLOR("polygonColor"),
  POLYGON_COLOR_OK("polygonColorOK"),
  POLYGON_LINE_WIDTH("polygonLineWidth"),
  POLYGON_PROGRESS_LINE_WIDTH("polygonProgressLineWidth"),
  POLYGON_PROGRESS_ENABLED("polygonProgressEnabled"),
  /**
   * The key here is polygonProgressLineColor, which is not the constant's name in camel case, so a
   * map built by hand must use this key text.
   */
  POLYGON_PROGRESS_COLOR("polygonProgressLineColor"),
  POLYGON_CORNER_RADIUS("polygonCornerRadius"),
  POLYGON_BACKGROUND_COLOR("polygonBackgroundColor"),
  POLYGON_BACKGROUND_COLOR_OK("polygonBackgroundColorOK"),
  POLYGON_DRAW_SHADOWS("polygonDrawShadows"),

  /* shutter button */
  SHUTTER_BUTTON_AUTO_OUTER_COLOR("shutterButtonAutoOuterColor"),
  SHUTTER_BUTTON_AUTO_INNER_COLOR("shutterButtonAutoInnerColor"),
  SHUTTER_BUTTON_MANUAL_OUTER_COLOR("shutterButtonManualOuterColor"),
  SHUTTER_BUTTON_MANUAL_INNER_COLOR("shutterButtonManualInnerColor"),

  SHUTTER_SOUND_ENABLED("shutterSoundEnabled"),

  /* user guidance */
  USER_GUIDANCE_BACKGROUND_COLOR("userGuidanceBackgroundColor"),
  USER_GUIDANCE_TEXT_COLOR("userGuidanceTextColor"),

  /* bars */
  TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
  TOP_BAR_BUTTONS_ACTIVE_COLOR("topBarButtonsActiveColor"),
  TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
  BOTTOM_BAR_BACKGROUND_COLOR("bottomBarBackgroundColor"),
  BOTTOM_BAR_BUTTONS_COLOR("bottomBarButtonsColor"),

  CAMERA_BACKGROUND_COLOR("cameraBackgroundColor"),

  /* visibilities */
  MULTI_PAGE_BUTTON_HIDDEN("MultiPageButtonHidden"),
  /**
   * Three of the four visibility keys begin with an uppercase letter and shutterButtonHidden does
   * not, so a lookup spelled with the other case finds a different key.
   */
  FLASH_BUTTON_HIDDEN("FlashButtonHidden"),
  AUTO_SNAPPING_BUTTON_HIDDEN("AutoSnappingButtonHidden"),
  SHUTTER_BUTTON_HIDDEN("shutterButtonHidden"),

  /* UI button texts */
  CANCEL_BUTTON_TITLE("CancelButtonTitle"),
  PAGE_COUNTER_BUTTON_TITLE("PageCounterButtonTitle"),

  /**
   * Hint text keys also mix capitalisation: textHintBadAngles starts lowercase and its neighbours
   * start uppercase.
   */
  TEXT_HINT_OK("TextHintOk"),
  TEXT_HINT_TOO_SMALL("TextHintTooSmall"),
  TEXT_HINT_BAD_ANGLES("textHintBadAngles"),
  TEXT_HINT_BAD_ASPECT_RATIO("TextHintBadAspectRatio"),
  TEXT_HINT_NOTHING_DETECTED("TextHintNothingDetected"),
  TEXT_HINT_TOO_NOISY("TextHintTooNoisy"),
  TEXT_HINT_TOO_DARK("TextHintTooDark"),
  MULTI_PAGE_BUTTON_TITLE("MultiPageButtonTitle"),
  FLASH_BUTTON_TITLE("FlashButtonTitle"),
  AUTO_SNAPPING_BUTTON_TITLE("AutoSnappingButtonTitle"),

  ENABLE_CAMERA_EXPLANATION_TEXT("EnableCameraExplanationText"),
  ENABLE_CAMERA_BUTTON_TITLE("EnableCameraButtonTitle"),

  USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),

  /* Accessibility */
  ACCESSIBILITY_CONFIGURATION("accessibilityConfiguration"),

  FORCE_MAX_SNAPPING_SIZE("forceMaxSnappingSize"),
  FORCE_USER_GUIDANCE("forceUserGuidance"),

  }
