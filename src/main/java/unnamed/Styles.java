/*
 * Builds a fixed table of Controller styles when the class is initialised, and picks the style an
 * Item or ItemScreen draws with. The static block runs initStyles, which constructs each
 * Controller from a name, an int, an optional fill, an optional Border or Shadow and paired key
 * and value arrays, then registers it in styleMap by name. resolveStyle tries selector strings
 * made from the screen title, parent name and item name, then the bare item name, then
 * defaultStyle, and writes its answer back into the same styleMap. findStyle looks a screen up by
 * title alone. The class also keeps shared static references to the current screen, display
 * manager, navigator and the OK and Cancel commands.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;

public final class Styles {
    private static VisualItem instance = null;
    private static Shape defaultTheme = null;
    public static Controller defaultStyle;
    private static Controller browserTextBoldItalicStyle;
    private static Controller browserTextBoldStyle;
    private static Controller browserTextItalicStyle;
    public static Controller titleStyle;
    private static Controller browserOptionStyle;
    public static Controller scrollbarStyle;
    private static Controller browserStyle;
    private static Controller browserOptionItemStyle;
    private static Controller rssDescriptionAlertStyle;
    private static Controller browserTextStyle;
    private static Controller browserChoiceGroupExclusiveStyle;
    public static Controller sectionStyle;
    public static Controller mainFormStyle;
    private static Controller browserRadioStyle;
    private static Controller browserTextCodeStyle;
    private static Controller browserChoiceGroupMultipleStyle;
    private static Controller browserCheckboxStyle;
    private static Controller keyDimensionStyle;
    private static Controller keySpaceDimensionStyle;
    private static Controller keyBlankStyle;
    private static Controller keyboardStyle;
    private static Controller keyboardViewStyle;
    private static Controller keyboardViewHeaderStyle;
    private static Controller keyPressedStyle;
    private static Controller keyFocusedStyle;
    private static Controller keySpacePressedStyle;
    private static Controller keySpaceFocusedStyle;
    private static Controller keyRowFocusedStyle;
    private static Controller keyboardViewSubmitFocusedStyle;
    private static Controller keyboardViewSubmitPressedStyle;
    private static Controller keyboardViewDisplayFocusedStyle;
    private static Controller hyperlinkFocusedStyle;
    private static Controller browserLinkFocusedStyle;
    private static Controller chapterListItemFocusedStyle;
    private static Controller fieldFocusedStyle;
    private static Controller bookListFocusedStyle;
    private static Controller buttonFocusedStyle;
    private static Controller fieldLabelStyle;
    private static Controller bookListItemFocusedStyle;
    private static Controller browserInputFocStyle;
    private static Controller browserChoiceGroupPopupFocusedStyle;
    private static Controller chapterListFocusedStyle;
    private static Controller aboutLabelStyle;
    public static Controller aboutStyle;
    private static Controller browserChoiceGroupPopupStyle;
    public static Controller bookListItemStyle;
    public static Controller buttonStyle;
    public static Controller hyperlinkStyle;
    public static Controller chapterListItemStyle;
    private static Controller browserInputStyle;
    public static Controller bookListStyle;
    private static Controller browserLinkStyle;
    public static Controller fieldStyle;
    public static Controller chapterListStyle;
    private static Controller keyStyle;
    private static Controller keySpaceStyle;
    private static Controller keyShiftStyle;
    private static Controller keyDeleteStyle;
    private static Controller keyClearStyle;
    private static Controller keyAbcStyle;
    private static Controller key123Style;
    private static Controller keyRowStyle;
    private static Controller keyboardViewSubmitStyle;
    private static Controller keyboardViewDisplayStyle;
    /**
     * One table holds both the style names registered by initStyles and the selector keys that
     * resolveStyle caches; 65 is only the starting capacity, and the Hashtable grows as cache
     * entries are added.
     */
    private static Hashtable styleMap = new Hashtable(65);
    public static Controller plainStyle;
    public static Controller focusedStyle;
    public static ItemScreen currentScreen;
    public static DisplayManager displayManager;
    public static Navigator navigator;
    /**
     * Both commands are created in the static block; MIDP treats a lower priority number as more
     * important, so OK (2) ranks ahead of Cancel (3).
     */
    public static final Command okCommand;
    public static final Command cancelCommand;

    /**
     * Builds the Controllers and registers them in styleMap. The third argument is null or an
     * object such as RectFill or GradientFill, the fourth null or a Border or Shadow, and the
     * short and Object arrays are written in step, one value per key position. Order matters: a
     * Controller stored as a value in another must be assigned earlier, or null is stored in its
     * place.
     */
    private static final void initStyles() {
        // Empty key and value arrays; this object is the last fallback of resolveStyle and
        // findStyle and is also published as plainStyle.
        defaultStyle = new Controller("default", 0, null, null, new short[]{}, new Object[0]);
        // Key 209 is always paired with Controller.BROWSER_BASE in this table, both in the browser
        // styles and in scrollbarStyle.
        browserTextBoldItalicStyle = new Controller("browsertextbolditalic", 0, null, null, new short[]{209, -14}, new Object[]{Controller.BROWSER_BASE, new Integer(3)});
        // Three keys and three values: -17 gets the ColorSource because it sits at the same
        // position, which is how every value here lines up with its key.
        browserTextBoldStyle = new Controller("browsertextbold", 0, null, null, new short[]{209, -14, -17}, new Object[]{Controller.BROWSER_BASE, new Integer(1), new ColorSource(0, false)});
        browserTextItalicStyle = new Controller("browsertextitalic", 0, null, null, new short[]{209, -14}, new Object[]{Controller.BROWSER_BASE, new Integer(2)});
        // titleStyle is public, so it is reachable directly as a field as well as through styleMap
        // under "title".
        titleStyle = new Controller("title", 2051, new GradientFill(5617894, 0xFFFFFF, 0, 2, 90, true), null, new short[]{-6, -16, -14, -17, -15}, new Object[]{new Dimension(2, false), new Integer(64), new Integer(1), new ColorSource(0, false), new Integer(16)});
        browserOptionStyle = new Controller("browseroption", 2049, null, null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        scrollbarStyle = new Controller("scrollbar", 0, new RectFill(new ColorSource(0xFFFFFF, false)), null, new short[]{209, 119, 120}, new Object[]{Controller.BROWSER_BASE, new Dimension(3, false), new ColorSource(12632256, false)});
        browserStyle = new Controller("browser", 0, null, null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        browserOptionItemStyle = new Controller("browseroptionitem", 0, null, null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        rssDescriptionAlertStyle = new Controller("rssdescriptionalert", 0, null, null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        browserTextStyle = new Controller("browsertext", 0, null, null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        browserChoiceGroupExclusiveStyle = new Controller("browserchoicegroupexclusive", 0, null, null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        // sectionStyle and mainFormStyle share most keys but in different orders; since pairing
        // goes by position, key 119 takes the Dimension at index 4 here but at index 0 in
        // mainFormStyle.
        sectionStyle = new Controller("section", 2048, new GradientFill(0xFFFFFF, 5617894, 0, 90, 100, true), null, new short[]{-16, -14, -17, -15, 119, 120, -6, 154}, new Object[]{new Integer(64), new Integer(1), new ColorSource(0, false), new Integer(0), new Dimension(3, false), new ColorSource(0, false), new Dimension(2, false), new Integer(1)});
        mainFormStyle = new Controller("mainform", 0, new RectFill(new ColorSource(0xFFFFFF, false)), null, new short[]{119, 120, -6, -16, -17, -15, 154}, new Object[]{new Dimension(3, false), new ColorSource(0, false), new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(0), new Integer(1)});
        browserRadioStyle = new Controller("browserradio", 0, null, null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        browserTextCodeStyle = new Controller("browsertextcode", 0, null, null, new short[]{209, -16}, new Object[]{Controller.BROWSER_BASE, new Integer(32)});
        browserChoiceGroupMultipleStyle = new Controller("browserchoicegroupmultiple", 0, null, null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        browserCheckboxStyle = new Controller("browsercheckbox", 0, null, null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        // keyDimensionStyle, keySpaceDimensionStyle and keyBlankStyle carry only keys 144 and 58;
        // the space variant differs only in its second Dimension, 45 instead of 15, and
        // keyBlankStyle has the same arguments as keyDimensionStyle apart from its name.
        keyDimensionStyle = new Controller("keydimension", 0, null, null, new short[]{144, 58}, new Object[]{new Dimension(15, true), new Dimension(15, true)});
        keySpaceDimensionStyle = new Controller("keyspacedimension", 0, null, null, new short[]{144, 58}, new Object[]{new Dimension(15, true), new Dimension(45, true)});
        keyBlankStyle = new Controller("keyblank", 0, null, null, new short[]{144, 58}, new Object[]{new Dimension(15, true), new Dimension(15, true)});
        keyboardStyle = new Controller("keyboard", 0, null, null, new short[]{-5, -4, -6}, new Object[]{new Dimension(3, true), new Dimension(3, true), new Dimension(0, false)});
        keyboardViewStyle = new Controller("keyboardview", 51, new RectFill(new ColorSource(0xFFFFFF, false)), null, new short[]{-6}, new Object[]{new Dimension(0, false)});
        // The last pair, key 381, holds the value Controller.BASE rather than a style built in
        // this method.
        keyboardViewHeaderStyle = new Controller("keyboardviewheader", 0, null, null, new short[]{4, -6, 381}, new Object[]{new Integer(2), new Dimension(0, false), Controller.BASE});
        // keyPressedStyle and keyFocusedStyle list the same six keys in different orders, so each
        // value travels with its key: -17 gets ColorSource(0xFFFFFF) in the pressed style and
        // ColorSource(0) in the focused one, and only the pressed style has a RectFill. Both must
        // exist before keyStyle and its siblings store them.
        keyPressedStyle = new Controller("keypressed", 51, new RectFill(new ColorSource(0, false)), new Shadow(0, 1), new short[]{-17, -15, 32712, 388, 144, 58}, new Object[]{new ColorSource(0xFFFFFF, false), new Integer(16), new Dimension(1, true), new Integer(51), new Dimension(15, true), new Dimension(15, true)});
        keyFocusedStyle = new Controller("keyfocused", 51, null, new Shadow(0, 1), new short[]{32712, -17, -15, 388, 144, 58}, new Object[]{new Dimension(1, true), new ColorSource(0, false), new Integer(16), new Integer(51), new Dimension(15, true), new Dimension(15, true)});
        // The space key pair mirrors the two styles above, without key 388 and with 45 as the last
        // Dimension.
        keySpacePressedStyle = new Controller("keyspacepressed", 51, new RectFill(new ColorSource(0, false)), new Shadow(0, 1), new short[]{-17, -15, 32712, 144, 58}, new Object[]{new ColorSource(0xFFFFFF, false), new Integer(16), new Dimension(1, true), new Dimension(15, true), new Dimension(45, true)});
        keySpaceFocusedStyle = new Controller("keyspacefocused", 51, null, new Shadow(0, 1), new short[]{32712, -17, -15, 144, 58}, new Object[]{new Dimension(1, true), new ColorSource(0, false), new Integer(16), new Dimension(15, true), new Dimension(45, true)});
        // Each row style creates its own RowLayout under key 39 instead of sharing one instance.
        keyRowFocusedStyle = new Controller("keyrowfocused", 3, null, null, new short[]{39, -6}, new Object[]{new RowLayout(), new Dimension(0, false)});
        // The submit focused and pressed styles take identical arguments except their names;
        // keyboardViewSubmitStyle later links them under keys 1 and 292.
        keyboardViewSubmitFocusedStyle = new Controller("keyboardviewsubmitfocused", 48, null, new Shadow(0, 1), new short[]{32712, 144, 58, 388}, new Object[]{new Dimension(1, true), new Dimension(15, true), new Dimension(15, true), new Integer(51)});
        keyboardViewSubmitPressedStyle = new Controller("keyboardviewsubmitpressed", 48, null, new Shadow(0, 1), new short[]{32712, 144, 58, 388}, new Object[]{new Dimension(1, true), new Dimension(15, true), new Dimension(15, true), new Integer(51)});
        // This repeats keyboardViewDisplayStyle's pairs without key 1, which in that style holds
        // this Controller.
        keyboardViewDisplayFocusedStyle = new Controller("keyboardviewdisplayfocused", 2096, null, new Shadow(0, 1), new short[]{32712, 388, 369, 412}, new Object[]{new Dimension(1, true), new Integer(49), new Integer(1), new Integer(1)});
        hyperlinkFocusedStyle = new Controller("hyperlinkfocused", 2048, new RoundRect(0xFFFFFF, 8, 8), new Border(0, 1, 10, 10), new short[]{-6, -16, -17, -15, 154}, new Object[]{new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(0), new Integer(1)});
        browserLinkFocusedStyle = new Controller("browserlinkfoc", 0, null, null, new short[]{209, -10, -8, -14, -17}, new Object[]{Controller.BROWSER_BASE, new Dimension(1, false), new Dimension(1, false), new Integer(1), new ColorSource(0xFF0000, false)});
        // The chapter list focused styles use RoundRect(5617894, 8, 8) where their base styles use
        // a 0xFFFFFF RoundRect, and list their keys in another order; neither chapterListItem
        // style carries key 154.
        chapterListItemFocusedStyle = new Controller("chapterlistitemfocused", 2048, new RoundRect(5617894, 8, 8), null, new short[]{-16, -17, -15, -6}, new Object[]{new Integer(64), new ColorSource(0, false), new Integer(8), new Dimension(2, false)});
        // fieldFocusedStyle repeats fieldStyle's pairs except key 3 (fieldLabelStyle) and key 1,
        // and its Border's first argument is 0 instead of 0xFFFFFF.
        fieldFocusedStyle = new Controller("fieldfocused", 2048, new RoundRect(5617894, 8, 8), new Border(0, 1, 10, 10), new short[]{20, 18, 22, 21, -6, -16, -17, -15, 154}, new Object[]{new Integer(2), new ColorSource(0, false), new ColorSource(5617894, false), new Integer(0), new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(0), new Integer(1)});
        bookListFocusedStyle = new Controller("booklistfocused", 2048, new RectFill(new ColorSource(0xFFFFFF, false)), new Border(0, 1, 10, 10), new short[]{119, 120, -6, -16, -17, -15, 154}, new Object[]{new Dimension(3, false), new ColorSource(0, false), new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(8), new Integer(1)});
        buttonFocusedStyle = new Controller("buttonfocused", 2, new RoundRect(5617894, 8, 8), new Border(0, 1, 10, 10), new short[]{-6, -16, -17, -15, 154}, new Object[]{new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(0), new Integer(1)});
        fieldLabelStyle = new Controller("fieldlabel", 0, null, null, new short[]{-17, -15}, new Object[]{new ColorSource(0, false), new Integer(0)});
        bookListItemFocusedStyle = new Controller("booklistitemfocused", 2048, new RectFill(new ColorSource(0xFFFFFF, false)), new Border(0, 1, 10, 10), new short[]{-6, -16, -17, -15, 154}, new Object[]{new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(8), new Integer(1)});
        // Here key 209 comes second, after -6; the position order differs from style to style, but
        // the key-to-value pairing does not.
        browserInputFocStyle = new Controller("browserinputfoc", 2049, null, new Border(1321040, 2, 10, 10), new short[]{-6, 209}, new Object[]{new Dimension(1, false), Controller.BROWSER_BASE});
        browserChoiceGroupPopupFocusedStyle = new Controller("browserchoicegrouppopupfocused", 0, new RectFill(new ColorSource(12632256, false)), null, new short[]{209}, new Object[]{Controller.BROWSER_BASE});
        chapterListFocusedStyle = new Controller("chapterlistfocused", 2048, new RoundRect(5617894, 8, 8), null, new short[]{-16, -17, -15, 119, 120, -6, 154}, new Object[]{new Integer(64), new ColorSource(0, false), new Integer(8), new Dimension(3, false), new ColorSource(0, false), new Dimension(2, false), new Integer(1)});
        aboutLabelStyle = new Controller("aboutlabel", 3, null, null, new short[]{-14}, new Object[]{new Integer(1)});
        // aboutStyle stores aboutLabelStyle under key 3, so the label style must be assigned on
        // the line before; swapping these two lines would store null.
        aboutStyle = new Controller("about", 3, null, null, new short[]{3}, new Object[]{aboutLabelStyle});
        // From here on most styles embed a Controller built earlier in this method as a value,
        // usually under key 1; this one takes browserChoiceGroupPopupFocusedStyle.
        browserChoiceGroupPopupStyle = new Controller("browserchoicegrouppopup", 0, new RectFill(new ColorSource(0xFFFFFF, false)), null, new short[]{209, 1}, new Object[]{Controller.BROWSER_BASE, browserChoiceGroupPopupFocusedStyle});
        // bookListItemStyle, buttonStyle, hyperlinkStyle and bookListStyle each link under key 1 a
        // variant with the same pairs minus key 1, whose Border differs only in its first
        // argument, 0 instead of 0xFFFFFF; changing a shared value means editing both Controllers.
        bookListItemStyle = new Controller("booklistitem", 2048, new RectFill(new ColorSource(0xFFFFFF, false)), new Border(0xFFFFFF, 1, 10, 10), new short[]{-6, -16, -17, -15, 1, 154}, new Object[]{new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(8), bookListItemFocusedStyle, new Integer(1)});
        buttonStyle = new Controller("button", 2, new RoundRect(5617894, 8, 8), new Border(0xFFFFFF, 1, 10, 10), new short[]{-6, -16, -17, -15, 1, 154}, new Object[]{new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(0), buttonFocusedStyle, new Integer(1)});
        hyperlinkStyle = new Controller("hyperlink", 2048, new RoundRect(0xFFFFFF, 8, 8), new Border(0xFFFFFF, 1, 10, 10), new short[]{-6, -16, -17, -15, 1, 154}, new Object[]{new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(0), hyperlinkFocusedStyle, new Integer(1)});
        chapterListItemStyle = new Controller("chapterlistitem", 2048, new RoundRect(0xFFFFFF, 8, 8), null, new short[]{-6, -16, -17, -15, 1}, new Object[]{new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(8), chapterListItemFocusedStyle});
        browserInputStyle = new Controller("browserinput", 2049, null, new Border(1987926, 1, 10, 10), new short[]{209, -6, 1}, new Object[]{Controller.BROWSER_BASE, new Dimension(2, false), browserInputFocStyle});
        bookListStyle = new Controller("booklist", 2048, new RectFill(new ColorSource(0xFFFFFF, false)), new Border(0xFFFFFF, 1, 10, 10), new short[]{119, 120, -6, -16, -17, -15, 1, 154}, new Object[]{new Dimension(3, false), new ColorSource(0, false), new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(8), bookListFocusedStyle, new Integer(1)});
        // browserLinkStyle links browserLinkFocusedStyle under key 1; the two differ in the
        // ColorSource given for -17, 255 against 0xFF0000.
        browserLinkStyle = new Controller("browserlink", 0, null, null, new short[]{209, -10, -8, -14, -17, 1}, new Object[]{Controller.BROWSER_BASE, new Dimension(1, false), new Dimension(1, false), new Integer(1), new ColorSource(255, false), browserLinkFocusedStyle});
        // fieldStyle links two Controllers, fieldLabelStyle under key 3 and fieldFocusedStyle
        // under key 1, both assigned earlier in this method.
        fieldStyle = new Controller("field", 2048, new RoundRect(5617894, 8, 8), new Border(0xFFFFFF, 1, 10, 10), new short[]{20, 18, 22, 21, 3, -6, -16, -17, -15, 1, 154}, new Object[]{new Integer(2), new ColorSource(0, false), new ColorSource(5617894, false), new Integer(0), fieldLabelStyle, new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(0), fieldFocusedStyle, new Integer(1)});
        chapterListStyle = new Controller("chapterlist", 2048, new RoundRect(0xFFFFFF, 8, 8), null, new short[]{119, 120, -6, -16, -17, -15, 1, 154}, new Object[]{new Dimension(3, false), new ColorSource(0, false), new Dimension(2, false), new Integer(64), new ColorSource(0, false), new Integer(8), chapterListFocusedStyle, new Integer(1)});
        // keyStyle stores keyPressedStyle under 292 and keyFocusedStyle under 1; keyShiftStyle,
        // keyDeleteStyle, keyClearStyle, keyAbcStyle and key123Style repeat its arguments exactly
        // apart from the name, sharing those same two Controller objects.
        keyStyle = new Controller("key", 51, null, new Shadow(0, 1), new short[]{32712, -17, -15, 388, 292, 1, 144, 58}, new Object[]{new Dimension(1, true), new ColorSource(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
        // keySpaceStyle follows keyStyle's layout but drops key 388, links the space pressed and
        // focused styles, and ends with a Dimension of 45.
        keySpaceStyle = new Controller("keyspace", 51, null, new Shadow(0, 1), new short[]{32712, -17, -15, 292, 1, 144, 58}, new Object[]{new Dimension(1, true), new ColorSource(0, false), new Integer(16), keySpacePressedStyle, keySpaceFocusedStyle, new Dimension(15, true), new Dimension(45, true)});
        keyShiftStyle = new Controller("keyshift", 51, null, new Shadow(0, 1), new short[]{32712, -17, -15, 388, 292, 1, 144, 58}, new Object[]{new Dimension(1, true), new ColorSource(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
        keyDeleteStyle = new Controller("keydelete", 51, null, new Shadow(0, 1), new short[]{32712, -17, -15, 388, 292, 1, 144, 58}, new Object[]{new Dimension(1, true), new ColorSource(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
        keyClearStyle = new Controller("keyclear", 51, null, new Shadow(0, 1), new short[]{32712, -17, -15, 388, 292, 1, 144, 58}, new Object[]{new Dimension(1, true), new ColorSource(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
        keyAbcStyle = new Controller("keyabc", 51, null, new Shadow(0, 1), new short[]{32712, -17, -15, 388, 292, 1, 144, 58}, new Object[]{new Dimension(1, true), new ColorSource(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
        key123Style = new Controller("key123", 51, null, new Shadow(0, 1), new short[]{32712, -17, -15, 388, 292, 1, 144, 58}, new Object[]{new Dimension(1, true), new ColorSource(0, false), new Integer(16), new Integer(51), keyPressedStyle, keyFocusedStyle, new Dimension(15, true), new Dimension(15, true)});
        // keyRowStyle links keyRowFocusedStyle under key 1 and has its own RowLayout.
        keyRowStyle = new Controller("keyrow", 3, null, null, new short[]{39, -6, 1}, new Object[]{new RowLayout(), new Dimension(0, false), keyRowFocusedStyle});
        // Here key 1 comes before 292, yet as in keyStyle 1 gets the focused variant and 292 the
        // pressed one, because values follow key positions.
        keyboardViewSubmitStyle = new Controller("keyboardviewsubmit", 48, null, new Shadow(0, 1), new short[]{32712, 144, 58, 388, 1, 292}, new Object[]{new Dimension(1, true), new Dimension(15, true), new Dimension(15, true), new Integer(51), keyboardViewSubmitFocusedStyle, keyboardViewSubmitPressedStyle});
        keyboardViewDisplayStyle = new Controller("keyboardviewdisplay", 2096, null, new Shadow(0, 1), new short[]{32712, 388, 369, 412, 1}, new Object[]{new Dimension(1, true), new Integer(49), new Integer(1), new Integer(1), keyboardViewDisplayFocusedStyle});
        // Registration starts here; the styleMap keys are the names the Controllers were
        // constructed with, and these are the strings that resolveStyle's bare-name lookup and
        // findStyle's title lookup search.
        styleMap.put("browsertextbolditalic", browserTextBoldItalicStyle);
        styleMap.put("browsertextbold", browserTextBoldStyle);
        styleMap.put("browsertextitalic", browserTextItalicStyle);
        styleMap.put("title", titleStyle);
        styleMap.put("browseroption", browserOptionStyle);
        styleMap.put("scrollbar", scrollbarStyle);
        styleMap.put("browser", browserStyle);
        styleMap.put("browseroptionitem", browserOptionItemStyle);
        styleMap.put("rssdescriptionalert", rssDescriptionAlertStyle);
        styleMap.put("browsertext", browserTextStyle);
        styleMap.put("browserchoicegroupexclusive", browserChoiceGroupExclusiveStyle);
        styleMap.put("section", sectionStyle);
        styleMap.put("mainform", mainFormStyle);
        styleMap.put("browserradio", browserRadioStyle);
        // defaultStyle is registered under "default" too, so an item or screen named "default"
        // resolves to it by name.
        styleMap.put("default", defaultStyle);
        styleMap.put("browsertextcode", browserTextCodeStyle);
        styleMap.put("browserchoicegroupmultiple", browserChoiceGroupMultipleStyle);
        styleMap.put("browsercheckbox", browserCheckboxStyle);
        styleMap.put("keydimension", keyDimensionStyle);
        styleMap.put("keyspacedimension", keySpaceDimensionStyle);
        styleMap.put("keyblank", keyBlankStyle);
        styleMap.put("keyboard", keyboardStyle);
        styleMap.put("keyboardview", keyboardViewStyle);
        styleMap.put("keyboardviewheader", keyboardViewHeaderStyle);
        styleMap.put("keypressed", keyPressedStyle);
        styleMap.put("keyfocused", keyFocusedStyle);
        styleMap.put("keyspacepressed", keySpacePressedStyle);
        styleMap.put("keyspacefocused", keySpaceFocusedStyle);
        styleMap.put("keyrowfocused", keyRowFocusedStyle);
        styleMap.put("keyboardviewsubmitfocused", keyboardViewSubmitFocusedStyle);
        styleMap.put("keyboardviewsubmitpressed", keyboardViewSubmitPressedStyle);
        styleMap.put("keyboardviewdisplayfocused", keyboardViewDisplayFocusedStyle);
        styleMap.put("hyperlinkfocused", hyperlinkFocusedStyle);
        styleMap.put("browserlinkfoc", browserLinkFocusedStyle);
        styleMap.put("chapterlistitemfocused", chapterListItemFocusedStyle);
        styleMap.put("fieldfocused", fieldFocusedStyle);
        styleMap.put("booklistfocused", bookListFocusedStyle);
        styleMap.put("buttonfocused", buttonFocusedStyle);
        styleMap.put("fieldlabel", fieldLabelStyle);
        styleMap.put("booklistitemfocused", bookListItemFocusedStyle);
        styleMap.put("browserinputfoc", browserInputFocStyle);
        styleMap.put("browserchoicegrouppopupfocused", browserChoiceGroupPopupFocusedStyle);
        styleMap.put("chapterlistfocused", chapterListFocusedStyle);
        styleMap.put("aboutlabel", aboutLabelStyle);
        styleMap.put("about", aboutStyle);
        styleMap.put("browserchoicegrouppopup", browserChoiceGroupPopupStyle);
        styleMap.put("booklistitem", bookListItemStyle);
        styleMap.put("button", buttonStyle);
        styleMap.put("hyperlink", hyperlinkStyle);
        styleMap.put("chapterlistitem", chapterListItemStyle);
        styleMap.put("browserinput", browserInputStyle);
        styleMap.put("booklist", bookListStyle);
        styleMap.put("browserlink", browserLinkStyle);
        styleMap.put("field", fieldStyle);
        styleMap.put("chapterlist", chapterListStyle);
        styleMap.put("key", keyStyle);
        styleMap.put("keyspace", keySpaceStyle);
        styleMap.put("keyshift", keyShiftStyle);
        styleMap.put("keydelete", keyDeleteStyle);
        styleMap.put("keyclear", keyClearStyle);
        styleMap.put("keyabc", keyAbcStyle);
        styleMap.put("key123", key123Style);
        styleMap.put("keyrow", keyRowStyle);
        styleMap.put("keyboardviewsubmit", keyboardViewSubmitStyle);
        styleMap.put("keyboardviewdisplay", keyboardViewDisplayStyle);
        styleMap.put("keydimension", keyDimensionStyle);
        styleMap.put("keyspacedimension", keySpaceDimensionStyle);
        styleMap.put("key", keyStyle);
        styleMap.put("keyspace", keySpaceStyle);
        styleMap.put("keyshift", keyShiftStyle);
        styleMap.put("keydelete", keyDeleteStyle);
        styleMap.put("keyclear", keyClearStyle);
        styleMap.put("keyabc", keyAbcStyle);
        styleMap.put("key123", key123Style);
        styleMap.put("keyblank", keyBlankStyle);
        styleMap.put("keyrow", keyRowStyle);
        styleMap.put("keyboard", keyboardStyle);
        styleMap.put("keyboardview", keyboardViewStyle);
        styleMap.put("keyboardviewheader", keyboardViewHeaderStyle);
        styleMap.put("keyboardviewsubmit", keyboardViewSubmitStyle);
        styleMap.put("keyboardviewdisplay", keyboardViewDisplayStyle);
    }

    /**
     * The private constructor means the class is used through its static members.
     */
    private Styles() {
    }

    // Looks up the style by selector keys built from screen, parent and item names; the result is cached under the most specific key.
    public static Controller resolveStyle(Item item) {
        // Without a screen there is no title to build keys from, so the default is returned and
        // nothing is cached.
        if (item.screen == null) {
            return defaultStyle;
        }
        String itemName = item.name;
        String screenTitle = item.screen.title;
        Controller controller = null;
        StringBuffer stringBuffer = new StringBuffer();
        // StringBuffer.append writes "null" for a null String, so a missing title or item name
        // still produces a key such as "null>button".
        stringBuffer.append(screenTitle);
        String cacheKey;
        if (item.parent == null) {
            // Top-level item: with screen title "main" and name "button", the cache key
            // "main>button" misses on the first call, "main button" is tried next, then the bare
            // name "button" finds buttonStyle, which is stored under "main>button" so the next
            // call returns at the first lookup.
            stringBuffer.append('>').append(itemName);
            cacheKey = stringBuffer.toString();
            Controller cached = (Controller)styleMap.get(cacheKey);
            if (cached != null) {
                return cached;
            }
            controller = (Controller)styleMap.get(new StringBuffer().append(screenTitle).append(" ").append(itemName).toString());
        } else if (item.parent.parent == null) {
            Item parent = item.parent;
            String parentName = parent.name;
            if (parentName == null) {
                // An unnamed parent contributes defaultName(), so the keys still get a segment for
                // the parent.
                parentName = parent.defaultName();
            }
            // For item "button" in parent "list" on screen "main", the lookups run
            // "main>list>button" (cache), "main button", "main*button", "list>button", "list
            // button", then the bare "button".
            stringBuffer.append('>').append(parentName).append('>').append(itemName);
            cacheKey = stringBuffer.toString();
            Controller cached = (Controller)styleMap.get(cacheKey);
            if (cached != null) {
                return cached;
            }
            String key = new StringBuffer().append(screenTitle).append(" ").append(itemName).toString();
            controller = (Controller)styleMap.get(key);
            if (controller == null) {
                key = new StringBuffer().append(screenTitle).append("*").append(itemName).toString();
                controller = (Controller)styleMap.get(key);
            }
            if (controller == null) {
                key = new StringBuffer().append(parentName).append(">").append(itemName).toString();
                controller = (Controller)styleMap.get(key);
            }
            if (controller == null) {
                key = new StringBuffer().append(parentName).append(" ").append(itemName).toString();
                controller = (Controller)styleMap.get(key);
            }
        } else {
            // Items nested two or more levels below the screen skip every selector and the cache,
            // and are resolved by bare name on each call.
            cacheKey = null;
        }
        if (controller == null) {
            // Hashtable.get throws NullPointerException on a null key, so an unnamed item goes
            // straight to defaultStyle.
            if (itemName != null) {
                controller = (Controller)styleMap.get(itemName);
            }
            if (controller == null) {
                controller = defaultStyle;
            }
        }
        // The cache stores whatever was found, defaultStyle included, in the same table that
        // initStyles filled, so the table gains one entry for each new key resolved.
        if (cacheKey != null && controller != null) {
            styleMap.put(cacheKey, controller);
        }
        return controller;
    }

    /**
     * Chooses a screen's style by its title alone, with no selectors and no caching; a title such
     * as "mainform" gets mainFormStyle, and an unknown title gets defaultStyle. The title must not
     * be null, since Hashtable rejects null keys.
     */
    public static Controller findStyle(ItemScreen itemScreen) {
        Controller controller = (Controller)styleMap.get(itemScreen.title);
        if (controller == null) {
            return defaultStyle;
        }
        return controller;
    }

    static {
        // This static block follows the styleMap initializer in the source, and static
        // initializers run in textual order, so the table exists when initStyles fills it.
        Styles.initStyles();
        // plainStyle is the same object as defaultStyle, not a copy.
        plainStyle = defaultStyle;
        // focusedStyle is built outside initStyles and never put into styleMap, so lookups by name
        // cannot return it; only this field reaches it.
        focusedStyle = new Controller("focused", 0, new RectFill(0), null, new short[]{-17}, new Object[]{new ColorSource(0xFFFFFF, false)});
        okCommand = new Command("OK", Command.OK, 2);
        cancelCommand = new Command("Cancel", Command.CANCEL, 3);
    }
}
