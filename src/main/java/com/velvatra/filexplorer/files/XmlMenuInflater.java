/*
 * Inflates menu XML into menus of type ActionMenu and passes every other menu to the platform
 * MenuInflater. inflate opens the layout resource and hands it to parseMenu, which walks the
 * pull-parser events. A MenuItemAttributes instance gathers group defaults from group tags and
 * item attributes from item start tags, and each item is added at its end tag unless a nested menu
 * already added it. A nested menu tag adds a submenu item and recurses into parseMenu with that
 * submenu; unknown tags are skipped up to their matching end tag.
 */
package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.SubMenu;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;

import java.io.IOException;
import java.lang.reflect.Constructor;

import org.xmlpull.v1.XmlPullParserException;

public final class XmlMenuInflater extends MenuInflater {
    public static final Class[] DEFAULT_PARAM_TYPES;
    /**
     * The single Context parameter type used to look up action provider constructors by
     * reflection.
     */
    public static final Class[] CONSTRUCTOR_PARAM_TYPES = {Context.class};
    public Object actionProvider;
    public final Context context;
    public final Object[] constructorArgs;
    /**
     * Aliases constructorArgs, so providers are built with the inflater's context as their one
     * argument.
     */
    public final Object[] providerArgs;

    static {
        DEFAULT_PARAM_TYPES = CONSTRUCTOR_PARAM_TYPES;
    }

    public XmlMenuInflater(Context context) {
        super(context);
        this.context = context;
        this.constructorArgs = new Object[]{context};
        this.providerArgs = this.constructorArgs;
    }

    // Unwraps context wrappers until an Activity or a plain context is reached.
    public static Object getActivity(Context context) {
        // The recursion ends at the first Activity found or at a context that is not a wrapper,
        // which is returned as is.
        if (context instanceof Activity) {
            return context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return context;
    }

    /**
     * Expects the parser before or at a menu start tag and returns after that menu's end tag;
     * event types 1, 2 and 3 are XmlPullParser's END_DOCUMENT, START_TAG and END_TAG.
     */
    public final void parseMenu(XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Menu menu) throws XmlPullParserException, IOException {
        MenuItemAttributes menuItemAttributes = new MenuItemAttributes(this, menu);
        int eventType = xmlResourceParser.getEventType();
        // Skips events up to the first start tag, which must be menu; if the document ends first,
        // eventType stays 1 and the next loop throws.
        while (true) {
            if (eventType == 2) {
                String tagName = xmlResourceParser.getName();
                if (!tagName.equals("menu")) {
                    throw new RuntimeException("Expecting menu, got ".concat(tagName));
                }
                eventType = xmlResourceParser.next();
                break;
            } else {
                eventType = xmlResourceParser.next();
                if (eventType == 1) {
                    break;
                }
            }
        }
        // endDocument marks the end of this menu, not of the XML; while ignoring, start tags are
        // dropped until an end tag named ignoredTag arrives.
        boolean endDocument = false;
        boolean ignoring = false;
        String ignoredTag = null;
        while (!endDocument) {
            if (eventType == 1) {
                throw new RuntimeException("Unexpected end of document");
            }
            Menu targetMenu = menuItemAttributes.menu;
            if (eventType != 2) {
                if (eventType == 3) {
                    String tagName = xmlResourceParser.getName();
                    if (ignoring && tagName.equals(ignoredTag)) {
                        ignoredTag = null;
                        ignoring = false;
                    } else if (tagName.equals("group")) {
                        // Closing a group restores the defaults, so later items outside it get
                        // group 0 and order 0 and are checkable and visible.
                        menuItemAttributes.groupId = 0;
                        menuItemAttributes.categoryOrder = 0;
                        menuItemAttributes.orderInCategory = 0;
                        menuItemAttributes.defaultShowAsAction = 0;
                        menuItemAttributes.groupCheckable = true;
                        menuItemAttributes.groupVisible = true;
                    } else if (tagName.equals("item")) {
                        // An item already added, as by a nested menu, is not added a second time.
                        if (!menuItemAttributes.itemAdded) {
                            ActionProvider actionProvider = menuItemAttributes.actionProvider;
                            // An action provider that has a submenu makes the item a submenu
                            // holder; otherwise a plain item is added.
                            if (actionProvider == null || !actionProvider.hasSubMenu()) {
                                menuItemAttributes.itemAdded = true;
                                menuItemAttributes.applyTo(targetMenu.add(menuItemAttributes.groupId, menuItemAttributes.itemId, menuItemAttributes.itemOrder, menuItemAttributes.itemTitle));
                            } else {
                                menuItemAttributes.itemAdded = true;
                                menuItemAttributes.applyTo(targetMenu.addSubMenu(menuItemAttributes.groupId, menuItemAttributes.itemId, menuItemAttributes.itemOrder, menuItemAttributes.itemTitle).getItem());
                            }
                        }
                    } else if (tagName.equals("menu")) {
                        // This ends the loop, but the next() at the bottom still runs once before
                        // the method returns.
                        endDocument = true;
                    }
                }
            } else if (!ignoring) {
                String tagName = xmlResourceParser.getName();
                if (tagName.equals("group")) {
                    TypedArray groupAttrs = menuItemAttributes.inflater.context.obtainStyledAttributes(attributeSet, DrawerArrowStyleable.MENU_GROUP);
                    menuItemAttributes.groupId = groupAttrs.getResourceId(1, 0);
                    menuItemAttributes.categoryOrder = groupAttrs.getInt(3, 0);
                    menuItemAttributes.orderInCategory = groupAttrs.getInt(4, 0);
                    menuItemAttributes.defaultShowAsAction = groupAttrs.getInt(5, 0);
                    menuItemAttributes.groupCheckable = groupAttrs.getBoolean(2, true);
                    menuItemAttributes.groupVisible = groupAttrs.getBoolean(0, true);
                    groupAttrs.recycle();
                } else if (tagName.equals("item")) {
                    TintTypedArray itemAttrs = TintTypedArray.obtainStyledAttributes(menuItemAttributes.inflater.context, attributeSet, DrawerArrowStyleable.MENU_ITEM);
                    menuItemAttributes.itemId = itemAttrs.getResourceId(2, 0);
                    // The high 16 bits come from the category and the low 16 from the order, each
                    // defaulting to the group's value; for example, category 0x20000 and order 3
                    // give 0x20003.
                    menuItemAttributes.itemOrder = (itemAttrs.getInt(5, menuItemAttributes.categoryOrder) & (-65536)) | (itemAttrs.getInt(6, menuItemAttributes.orderInCategory) & 65535);
                    menuItemAttributes.itemTitle = itemAttrs.getText(7);
                    menuItemAttributes.itemTitleCondensed = itemAttrs.getText(8);
                    menuItemAttributes.itemIconResId = itemAttrs.getResourceId(0, 0);
                    String alphabetic = itemAttrs.getString(9);
                    // Only the first character of a shortcut string is kept; a missing shortcut
                    // becomes char 0.
                    menuItemAttributes.alphabeticShortcut = alphabetic == null ? (char) 0 : alphabetic.charAt(0);
                    // Modifiers default to 4096, the value of KeyEvent.META_CTRL_ON.
                    menuItemAttributes.itemAlphabeticModifiers = itemAttrs.getInt(16, 4096);
                    String numeric = itemAttrs.getString(10);
                    menuItemAttributes.numericShortcut = numeric == null ? (char) 0 : numeric.charAt(0);
                    menuItemAttributes.itemNumericModifiers = itemAttrs.getInt(20, 4096);
                    if (itemAttrs.hasValue(11)) {
                        // Read as an int, so all flags are kept. If the attribute is
                        // absent, the group's default is used.
                        menuItemAttributes.itemShowAsAction = itemAttrs.getInt(11, 0);
                    } else {
                        menuItemAttributes.itemShowAsAction = menuItemAttributes.defaultShowAsAction;
                    }
                    menuItemAttributes.itemChecked = itemAttrs.getBoolean(3, false);
                    // Checkable and visible fall back to the enclosing group's values, while
                    // checked defaults to false.
                    menuItemAttributes.itemCheckable = itemAttrs.getBoolean(4, menuItemAttributes.groupCheckable);
                    menuItemAttributes.itemVisible = itemAttrs.getBoolean(1, menuItemAttributes.groupVisible);
                    menuItemAttributes.itemExtra = itemAttrs.getInt(21, -1);
                    menuItemAttributes.itemActionViewClassName = itemAttrs.getString(12);
                    menuItemAttributes.itemActionViewLayout = itemAttrs.getResourceId(13, 0);
                    menuItemAttributes.itemActionViewClass = itemAttrs.getString(15);
                    String providerClassName = itemAttrs.getString(14);
                    Object provider = null;
                    // A provider is only built when the item sets neither an action view layout
                    // nor itemActionViewClass.
                    if ((providerClassName != null) && menuItemAttributes.itemActionViewLayout == 0 && menuItemAttributes.itemActionViewClass == null) {
                        try {
                            // The class is loaded without being initialized and built through its
                            // public constructor taking a Context; any exception leaves provider
                            // null.
                            Constructor<?> constructor = Class.forName(providerClassName, false, menuItemAttributes.inflater.context.getClassLoader()).getConstructor(DEFAULT_PARAM_TYPES);
                            constructor.setAccessible(true);
                            provider = constructor.newInstance(menuItemAttributes.inflater.providerArgs);
                        } catch (Exception e) {
                        }
                    }
                    // A named class that is not an ActionProvider makes this cast throw
                    // ClassCastException.
                    menuItemAttributes.actionProvider = (ActionProvider) provider;
                    menuItemAttributes.itemContentDescription = itemAttrs.getText(17);
                    menuItemAttributes.itemTooltipText = itemAttrs.getText(22);
                    if (itemAttrs.hasValue(19)) {
                        // An unknown mode value keeps the mode left by the previous item, while an
                        // absent attribute clears it.
                        menuItemAttributes.itemIconTintMode = DrawableUtils.parseTintMode(itemAttrs.getInt(19, -1), menuItemAttributes.itemIconTintMode);
                    } else {
                        menuItemAttributes.itemIconTintMode = null;
                    }
                    if (itemAttrs.hasValue(18)) {
                        menuItemAttributes.itemIconTintList = itemAttrs.getColorStateList(18);
                    } else {
                        menuItemAttributes.itemIconTintList = null;
                    }
                    itemAttrs.recycle();
                    // Marks the item as pending, so its end tag adds it to the menu.
                    menuItemAttributes.itemAdded = false;
                } else if (tagName.equals("menu")) {
                    // A nested menu adds a submenu using the current item's attributes and marks
                    // the item added, so the item's end tag skips it; it then recurses with the
                    // submenu as the target.
                    menuItemAttributes.itemAdded = true;
                    SubMenu subMenu = targetMenu.addSubMenu(menuItemAttributes.groupId, menuItemAttributes.itemId, menuItemAttributes.itemOrder, menuItemAttributes.itemTitle);
                    menuItemAttributes.applyTo(subMenu.getItem());
                    parseMenu(xmlResourceParser, attributeSet, subMenu);
                } else {
                    // An unknown start tag starts skipping until an end tag with the same name.
                    ignoredTag = tagName;
                    ignoring = true;
                }
            }
            eventType = xmlResourceParser.next();
        }
    }

    @Override
    public final void inflate(int i, Menu menu) {
        // Only ActionMenu instances are parsed here; for any other menu, the platform MenuInflater
        // does all the work.
        if (!(menu instanceof ActionMenu)) {
            super.inflate(i, menu);
            return;
        }
        XmlResourceParser xmlResourceParser = null;
        // IOException and XmlPullParserException are both wrapped in InflateException with the
        // cause attached.
        try {
            try {
                xmlResourceParser = this.context.getResources().getLayout(i);
                parseMenu(xmlResourceParser, Xml.asAttributeSet(xmlResourceParser), menu);
            } catch (IOException e) {
                throw new InflateException("Error inflating menu XML", e);
            }
        } catch (XmlPullParserException e) {
            throw new InflateException("Error inflating menu XML", e);
        } finally {
            // The parser is released even when parsing throws; it stays null if getLayout itself
            // fails.
            if (xmlResourceParser != null) {
                xmlResourceParser.close();
            }
        }
    }
}
