// Stand-in for the AndEngine engine (not the real library): reads string and int attributes of a SAX element.
package org.andengine.util;

import org.xml.sax.Attributes;

public final class SAXUtils {
    private SAXUtils() {
    }

    public static String getAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
        final String value = pAttributes.getValue(pAttributeName);
        if (value == null) {
            throw new IllegalArgumentException("No value found for attribute: '" + pAttributeName + "'");
        }
        return value;
    }

    public static int getIntAttribute(final Attributes pAttributes, final String pAttributeName,
            final int pDefaultValue) {
        final String value = pAttributes.getValue(pAttributeName);
        return value == null ? pDefaultValue : Integer.parseInt(value.trim());
    }

    public static int getIntAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
        return Integer.parseInt(getAttributeOrThrow(pAttributes, pAttributeName).trim());
    }
}
