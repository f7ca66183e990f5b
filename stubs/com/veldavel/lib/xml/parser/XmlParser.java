/*
 * Stand-in for the maker's own XML pull parser library, which is not to be had: it hands all the
 * parsing on to the kxml2 parser that the Android platform holds.
 */
package com.veldavel.lib.xml.parser;

import com.android.org.kxml2.io.KXmlParser;

public class XmlParser extends KXmlParser {
}
