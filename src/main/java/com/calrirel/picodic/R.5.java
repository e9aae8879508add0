package com.calrirel.picodic;

public final class R {
    public static final class styleable {
        public static final int[] AVLoadingIndicatorView =
            new int[] {2130969360, 2130969367};

        public static final int[] AspectRatioImageView =
            new int[] {2130968658, 2130968659, 2130969123};

        public static final int[] CircleImageView =
            new int[] {2130968887, 2130968888, 2130968889, 2130968890, 2130968891};

        public static final int[] CircleProgressBar =
            new int[] {2130969628, 2130969629, 2130969630, 2130969631, 2130969632,
                    2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639,
                    2130969640};

        public static final int[] CircularProgressButton2 =
            new int[] {2130969235, 2130969369, 2130969969, 2130969970, 2130969971};

        public static final int[] CircularProgressView =
            new int[] {2130969028, 2130969029, 2130969030, 2130969031, 2130969032,
                    2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038};
        public static final int CircularProgressView_cpv_reverse = 8;
        public static final int CircularProgressView_cpv_shadow = 9;
        public static final int CircularProgressView_cpv_startingAngle = 10;

        public static final int[] CropImageView =
            new int[] {2130969039, 2130969040, 2130969041, 2130969042, 2130969043,
                    2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050,
                    2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057,
                    2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064,
                    2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070};
        public static final int CropImageView_cropAspectRatioX = 0;
        public static final int CropImageView_cropAspectRatioY = 1;
        public static final int CropImageView_cropAutoZoomEnabled = 2;
        public static final int CropImageView_cropBackgroundColor = 3;
        public static final int CropImageView_cropBorderCornerColor = 4;
        public static final int CropImageView_cropBorderCornerLength = 5;
        public static final int CropImageView_cropBorderCornerOffset = 6;
        public static final int CropImageView_cropBorderCornerThickness = 7;
        public static final int CropImageView_cropBorderLineColor = 8;
        public static final int CropImageView_cropBorderLineThickness = 9;
        public static final int CropImageView_cropFixAspectRatio = 10;
        public static final int CropImageView_cropFlipHorizontally = 11;
        public static final int CropImageView_cropFlipVertically = 12;
        public static final int CropImageView_cropGuidelines = 13;
        public static final int CropImageView_cropGuidelinesColor = 14;
        public static final int CropImageView_cropGuidelinesThickness = 15;
        public static final int CropImageView_cropInitialCropWindowPaddingRatio = 16;
        public static final int CropImageView_cropMaxCropResultHeightPX = 17;
        public static final int CropImageView_cropMaxCropResultWidthPX = 18;
        public static final int CropImageView_cropMaxZoom = 19;
        public static final int CropImageView_cropMinCropResultHeightPX = 20;
        public static final int CropImageView_cropMinCropResultWidthPX = 21;
        public static final int CropImageView_cropMinCropWindowHeight = 22;
        public static final int CropImageView_cropMinCropWindowWidth = 23;
        public static final int CropImageView_cropMultiTouchEnabled = 24;
        public static final int CropImageView_cropSaveBitmapToInstanceState = 25;
        public static final int CropImageView_cropScaleType = 26;
        public static final int CropImageView_cropShape = 27;
        public static final int CropImageView_cropShowCropOverlay = 28;
        public static final int CropImageView_cropShowProgressBar = 29;
        public static final int CropImageView_cropSnapRadius = 30;
        public static final int CropImageView_cropTouchRadius = 31;

        public static final int[] CustomTheme =
            new int[] {2130969307};
        public static final int CustomTheme_gifViewStyle = 0;

        public static final int[] DownloadProgressView =
            new int[] {2130968877, 2130968879, 2130969153, 2130969502, 2130969770,
                    2130969843, 2130969846, 2130969847, 2130969878, 2130970033};
        public static final int DownloadProgressView_circleBackgroundColor = 0;
        public static final int DownloadProgressView_circleRadius = 1;
        public static final int DownloadProgressView_drawingColor = 2;
        public static final int DownloadProgressView_lineWidth = 3;
        public static final int DownloadProgressView_overshootValue = 4;
        public static final int DownloadProgressView_progressBackgroundColor = 5;
        public static final int DownloadProgressView_progressColor = 6;
        public static final int DownloadProgressView_progressDuration = 7;
        public static final int DownloadProgressView_resultDuration = 8;
        public static final int DownloadProgressView_strokeWidth = 9;

        public static final int[] ExpandableLayout =
            new int[] {android.R.attr.orientation, 2130969165, 2130969166, 2130969167};
        public static final int ExpandableLayout_android_orientation = 0;
        public static final int ExpandableLayout_el_duration = 1;
        public static final int ExpandableLayout_el_expanded = 2;
        public static final int ExpandableLayout_el_parallax = 3;

        public static final int[] ExpandablePanel =
            new int[] {2130968646, 2130968990, 2130968991, 2130969313};
        public static final int ExpandablePanel_animationDuration = 0;
        public static final int ExpandablePanel_content = 1;
        public static final int ExpandablePanel_contentContainer = 2;
        public static final int ExpandablePanel_handle = 3;

        public static final int[] FABProgressCircle =
            new int[] {2130968650, 2130968652, 2130968880, 2130969236, 2130969879, 2130969889};
        public static final int FABProgressCircle_arcColor = 0;
        public static final int FABProgressCircle_arcWidth = 1;
        public static final int FABProgressCircle_circleSize = 2;
        public static final int FABProgressCircle_finalIcon = 3;
        public static final int FABProgressCircle_reusable = 4;
        public static final int FABProgressCircle_roundedStroke = 5;

        public static final int[] FlowLayout =
            new int[] {android.R.attr.gravity, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
                    2130969246, 2130969398, 2130969501};
        public static final int FlowLayout_android_gravity = 0;
        public static final int FlowLayout_flChildSpacing = 1;
        public static final int FlowLayout_flChildSpacingForLastRow = 2;
        public static final int FlowLayout_flFlow = 3;
        public static final int FlowLayout_flMaxRows = 4;
        public static final int FlowLayout_flMinChildSpacing = 5;
        public static final int FlowLayout_flRowSpacing = 6;
        public static final int FlowLayout_flRtl = 7;
        public static final int FlowLayout_itemSpacing = 8;
        public static final int FlowLayout_lineSpacing = 9;

        public static final int[] GifView =
            new int[] {2130969306, 2130969793};
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;

        public static final int[] IndefinitePagerIndicator =
            new int[] {2130969124, 2130969125, 2130969126, 2130969127,
                    2130969229, 2130969910, 2130969911,
                    2130970052, 2130970259};
        public static final int IndefinitePagerIndicator_dotColor = 0;
        public static final int IndefinitePagerIndicator_dotCount = 1;
        public static final int IndefinitePagerIndicator_dotRadius = 2;
        public static final int IndefinitePagerIndicator_dotSeparation = 3;
        public static final int IndefinitePagerIndicator_fadingDotCount = 4;
        public static final int IndefinitePagerIndicator_selectedDotColor = 5;
        public static final int IndefinitePagerIndicator_selectedDotRadius = 6;
        public static final int IndefinitePagerIndicator_supportRTL = 7;
        public static final int IndefinitePagerIndicator_verticalSupport = 8;

        public static final int[] IndexBar =
            new int[] {2130969356, 2130969357, 2130969358, 2130969359, 2130969577};
        public static final int IndexBar_indexTextColor = 0;
        public static final int IndexBar_indexTextSelectedColor = 1;
        public static final int IndexBar_indexTextSelectedSize = 2;
        public static final int IndexBar_indexTextSize = 3;
        public static final int IndexBar_maxCellHeight = 4;

        public static final int[] MaterialEditText =
            new int[] {2130969589, 2130969590, 2130969591, 2130969592, 2130969593,
                    2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600,
                    2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607,
                    2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614,
                    2130969615, 2130969616, 2130969617, 2130969618, 2130969619};
        public static final int MaterialEditText_met_accentTypeface = 0;
        public static final int MaterialEditText_met_autoValidate = 1;
        public static final int MaterialEditText_met_baseColor = 2;
        public static final int MaterialEditText_met_bottomTextSize = 3;
        public static final int MaterialEditText_met_checkCharactersCountAtBeginning = 4;
        public static final int MaterialEditText_met_clearButton = 5;
        public static final int MaterialEditText_met_errorColor = 6;
        public static final int MaterialEditText_met_floatingLabel = 7;
        public static final int MaterialEditText_met_floatingLabelAlwaysShown = 8;
        public static final int MaterialEditText_met_floatingLabelAnimating = 9;
        public static final int MaterialEditText_met_floatingLabelPadding = 10;
        public static final int MaterialEditText_met_floatingLabelText = 11;
        public static final int MaterialEditText_met_floatingLabelTextColor = 12;
        public static final int MaterialEditText_met_floatingLabelTextSize = 13;
        public static final int MaterialEditText_met_helperText = 14;
        public static final int MaterialEditText_met_helperTextAlwaysShown = 15;
        public static final int MaterialEditText_met_helperTextColor = 16;
        public static final int MaterialEditText_met_hideUnderline = 17;
        public static final int MaterialEditText_met_iconLeft = 18;
        public static final int MaterialEditText_met_iconPadding = 19;
        public static final int MaterialEditText_met_iconRight = 20;
        public static final int MaterialEditText_met_maxCharacters = 21;
        public static final int MaterialEditText_met_minBottomTextLines = 22;
        public static final int MaterialEditText_met_minCharacters = 23;
        public static final int MaterialEditText_met_primaryColor = 24;
        public static final int MaterialEditText_met_singleLineEllipsis = 25;
        public static final int MaterialEditText_met_textColor = 26;
        public static final int MaterialEditText_met_textColorHint = 27;
        public static final int MaterialEditText_met_typeface = 28;
        public static final int MaterialEditText_met_underlineColor = 29;
        public static final int MaterialEditText_met_validateOnFocusLost = 30;

        public static final int[] MaterialProgressBar =
            new int[] {2130969693, 2130969694, 2130969695, 2130969696, 2130969697,
                    2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704,
                    2130969705};
        public static final int MaterialProgressBar_mpb_determinateCircularProgressStyle = 0;
        public static final int MaterialProgressBar_mpb_indeterminateTint = 1;
        public static final int MaterialProgressBar_mpb_indeterminateTintMode = 2;
        public static final int MaterialProgressBar_mpb_progressBackgroundTint = 3;
        public static final int MaterialProgressBar_mpb_progressBackgroundTintMode = 4;
        public static final int MaterialProgressBar_mpb_progressStyle = 5;
        public static final int MaterialProgressBar_mpb_progressTint = 6;
        public static final int MaterialProgressBar_mpb_progressTintMode = 7;
        public static final int MaterialProgressBar_mpb_secondaryProgressTint = 8;
        public static final int MaterialProgressBar_mpb_secondaryProgressTintMode = 9;
        public static final int MaterialProgressBar_mpb_setBothDrawables = 10;
        public static final int MaterialProgressBar_mpb_showProgressBackground = 11;
        public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 12;

        public static final int[] MaterialSpinner =
            new int[] {2130969706, 2130969707, 2130969708, 2130969709, 2130969710,
                    2130969711, 2130969712, 2130969713, 2130969714};
        public static final int MaterialSpinner_ms_arrow_tint = 0;
        public static final int MaterialSpinner_ms_background_color = 1;
        public static final int MaterialSpinner_ms_background_selector = 2;
        public static final int MaterialSpinner_ms_dropdown_height = 3;
        public static final int MaterialSpinner_ms_dropdown_max_height = 4;
        public static final int MaterialSpinner_ms_hide_arrow = 5;
        public static final int MaterialSpinner_ms_hint = 6;
        public static final int MaterialSpinner_ms_hint_color = 7;
        public static final int MaterialSpinner_ms_text_color = 8;

        public static final int[] NiceSpinner =
            new int[] {2130968654, 2130968657, 2130968683, 2130969155, 2130969321, 2130969407,
                    2130970159};
        public static final int NiceSpinner_arrowDrawable = 0;
        public static final int NiceSpinner_arrowTint = 1;
        public static final int NiceSpinner_backgroundSelector = 2;
        public static final int NiceSpinner_dropDownListPaddingBottom = 3;
        public static final int NiceSpinner_hideArrow = 4;
        public static final int NiceSpinner_itembackgroundSelector = 5;
        public static final int NiceSpinner_textTint = 6;

        public static final int[] PersianButton =
            new int[] {2130969771, 2130969772, 2130969773};
        public static final int PersianButton_p_BoldText = 0;
        public static final int PersianButton_p_PersianFont = 1;
        public static final int PersianButton_p_hasPersianNumber = 2;

        public static final int[] PersianCheckedTextView =
            new int[] {2130969771, 2130969772, 2130969773};
        public static final int PersianCheckedTextView_p_BoldText = 0;
        public static final int PersianCheckedTextView_p_PersianFont = 1;
        public static final int PersianCheckedTextView_p_hasPersianNumber = 2;

        public static final int[] PersianEditText =
            new int[] {2130969771, 2130969772, 2130969773};
        public static final int PersianEditText_p_BoldText = 0;
        public static final int PersianEditText_p_PersianFont = 1;
        public static final int PersianEditText_p_hasPersianNumber = 2;

        public static final int[] PersianTextView =
            new int[] {2130969771, 2130969772, 2130969773};
        public static final int PersianTextView_p_BoldText = 0;
        public static final int PersianTextView_p_PersianFont = 1;
        public static final int PersianTextView_p_hasPersianNumber = 2;

        public static final int[] PersianViews =
            new int[] {2130969771, 2130969772, 2130969773};
        public static final int PersianViews_p_BoldText = 0;
        public static final int PersianViews_p_PersianFont = 1;
        public static final int PersianViews_p_hasPersianNumber = 2;

        public static final int[] PhoneticIcon =
            new int[] {2130968641};
        public static final int PhoneticIcon_animSrc = 0;

        public static final int[] PinEntryEditText =
            new int[] {2130969800, 2130969801, 2130969802, 2130969803, 2130969804,
                    2130969805, 2130969806, 2130969807, 2130969808, 2130969809};
        public static final int PinEntryEditText_pinAnimationType = 0;
        public static final int PinEntryEditText_pinBackgroundDrawable = 1;
        public static final int PinEntryEditText_pinBackgroundIsSquare = 2;
        public static final int PinEntryEditText_pinCharacterMask = 3;
        public static final int PinEntryEditText_pinCharacterSpacing = 4;
        public static final int PinEntryEditText_pinLineColors = 5;
        public static final int PinEntryEditText_pinLineStroke = 6;
        public static final int PinEntryEditText_pinLineStrokeSelected = 7;
        public static final int PinEntryEditText_pinRepeatedHint = 8;
        public static final int PinEntryEditText_pinTextBottomPadding = 9;

        public static final int[] PromptView =
            new int[] {2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720,
                    2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727,
                    2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734,
                    2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741,
                    2130969742};
        public static final int PromptView_mttp_autoDismiss = 0;
        public static final int PromptView_mttp_autoFinish = 1;
        public static final int PromptView_mttp_backgroundColour = 2;
        public static final int PromptView_mttp_captureTouchEventOnFocal = 3;
        public static final int PromptView_mttp_captureTouchEventOutsidePrompt = 4;
        public static final int PromptView_mttp_contentDescription = 5;
        public static final int PromptView_mttp_focalColour = 6;
        public static final int PromptView_mttp_focalRadius = 7;
        public static final int PromptView_mttp_focalToTextPadding = 8;
        public static final int PromptView_mttp_iconColourFilter = 9;
        public static final int PromptView_mttp_iconTint = 10;
        public static final int PromptView_mttp_iconTintMode = 11;
        public static final int PromptView_mttp_maxTextWidth = 12;
        public static final int PromptView_mttp_primaryText = 13;
        public static final int PromptView_mttp_primaryTextColour = 14;
        public static final int PromptView_mttp_primaryTextFontFamily = 15;
        public static final int PromptView_mttp_primaryTextSize = 16;
        public static final int PromptView_mttp_primaryTextStyle = 17;
        public static final int PromptView_mttp_primaryTextTypeface = 18;
        public static final int PromptView_mttp_secondaryText = 19;
        public static final int PromptView_mttp_secondaryTextColour = 20;
        public static final int PromptView_mttp_secondaryTextFontFamily = 21;
        public static final int PromptView_mttp_secondaryTextSize = 22;
        public static final int PromptView_mttp_secondaryTextStyle = 23;
        public static final int PromptView_mttp_secondaryTextTypeface = 24;
        public static final int PromptView_mttp_target = 25;
        public static final int PromptView_mttp_textPadding = 26;
        public static final int PromptView_mttp_textSeparation = 27;

        public static final int[] Pulsator4Droid =
            new int[] {2130969849, 2130969850, 2130969851, 2130969852, 2130969853,
                    2130969854, 2130969855};
        public static final int Pulsator4Droid_pulse_color = 0;
        public static final int Pulsator4Droid_pulse_count = 1;
        public static final int Pulsator4Droid_pulse_duration = 2;
        public static final int Pulsator4Droid_pulse_interpolator = 3;
        public static final int Pulsator4Droid_pulse_maxScale = 4;
        public static final int Pulsator4Droid_pulse_repeat = 5;
        public static final int Pulsator4Droid_pulse_startFromScratch = 6;

        public static final int[] RoundedLetterView =
            new int[] {2130969882, 2130969883, 2130969884, 2130969885};
        public static final int RoundedLetterView_rlv_backgroundColorValue = 0;
        public static final int RoundedLetterView_rlv_titleColor = 1;
        public static final int RoundedLetterView_rlv_titleSize = 2;
        public static final int RoundedLetterView_rlv_titleText = 3;

        public static final int[] ScrollingPagerIndicator =
            new int[] {2130969956, 2130969957, 2130969958, 2130969959, 2130969960,
                    2130969961, 2130969962, 2130969963, 2130969964, 2130969965};
        public static final int ScrollingPagerIndicator_spi_dotColor = 0;
        public static final int ScrollingPagerIndicator_spi_dotMinimumSize = 1;
        public static final int ScrollingPagerIndicator_spi_dotSelectedColor = 2;
        public static final int ScrollingPagerIndicator_spi_dotSelectedSize = 3;
        public static final int ScrollingPagerIndicator_spi_dotSize = 4;
        public static final int ScrollingPagerIndicator_spi_dotSpacing = 5;
        public static final int ScrollingPagerIndicator_spi_looped = 6;
        public static final int ScrollingPagerIndicator_spi_orientation = 7;
        public static final int ScrollingPagerIndicator_spi_visibleDotCount = 8;
        public static final int ScrollingPagerIndicator_spi_visibleDotThreshold = 9;

        public static final int[] SmartTabLayout =
            new int[] {2130970006, 2130970007, 2130970008, 2130970009, 2130970010,
                    2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017,
                    2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024,
                    2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031};
        public static final int SmartTabLayout_stl_clickable = 0;
        public static final int SmartTabLayout_stl_customTabTextLayoutId = 1;
        public static final int SmartTabLayout_stl_customTabTextViewId = 2;
        public static final int SmartTabLayout_stl_defaultTabBackground = 3;
        public static final int SmartTabLayout_stl_defaultTabTextAllCaps = 4;
        public static final int SmartTabLayout_stl_defaultTabTextColor = 5;
        public static final int SmartTabLayout_stl_defaultTabTextHorizontalPadding = 6;
        public static final int SmartTabLayout_stl_defaultTabTextMinWidth = 7;
        public static final int SmartTabLayout_stl_defaultTabTextSize = 8;
        public static final int SmartTabLayout_stl_distributeEvenly = 9;
        public static final int SmartTabLayout_stl_dividerColor = 10;
        public static final int SmartTabLayout_stl_dividerColors = 11;
        public static final int SmartTabLayout_stl_dividerThickness = 12;
        public static final int SmartTabLayout_stl_indicatorAlwaysInCenter = 13;
        public static final int SmartTabLayout_stl_indicatorColor = 14;
        public static final int SmartTabLayout_stl_indicatorColors = 15;
        public static final int SmartTabLayout_stl_indicatorCornerRadius = 16;
        public static final int SmartTabLayout_stl_indicatorGravity = 17;
        public static final int SmartTabLayout_stl_indicatorInFront = 18;
        public static final int SmartTabLayout_stl_indicatorInterpolation = 19;
        public static final int SmartTabLayout_stl_indicatorThickness = 20;
        public static final int SmartTabLayout_stl_indicatorWithoutPadding = 21;
        public static final int SmartTabLayout_stl_overlineColor = 22;
        public static final int SmartTabLayout_stl_overlineThickness = 23;
        public static final int SmartTabLayout_stl_underlineColor = 24;
        public static final int SmartTabLayout_stl_underlineThickness = 25;

        public static final int[] attrs_indexbar = new int[] {};

        public static final int[] easy_flip_view =
            new int[] {2130968639, 2130968640, 2130968666, 2130968667, 2130969247,
                    2130969248, 2130969249, 2130969250, 2130969251, 2130969252};
        public static final int easy_flip_view_animFlipInId = 0;
        public static final int easy_flip_view_animFlipOutId = 1;
        public static final int easy_flip_view_autoFlipBack = 2;
        public static final int easy_flip_view_autoFlipBackTime = 3;
        public static final int easy_flip_view_flipDuration = 4;
        public static final int easy_flip_view_flipEnabled = 5;
        public static final int easy_flip_view_flipFrom = 6;
        public static final int easy_flip_view_flipOnTouch = 7;
        public static final int easy_flip_view_flipOnceEnabled = 8;
        public static final int easy_flip_view_flipType = 9;

        private styleable() {}
    }

    public static final class transition {
        public static final int about = 0x7f160000;
        public static final int move = 0x7f160001;
        public static final int move_phrase_detail = 0x7f160002;
        public static final int movesearch = 0x7f160003;

        private transition() {}
    }

    public static final class xml {
        public static final int fragment_home_xml_constraintlayout2_scene = 0x7f170000;
        public static final int network_security_config = 0x7f170001;
        public static final int preferences_leitner = 0x7f170002;
        public static final int preferences_v14 = 0x7f170003;

        private xml() {}
    }
}
