/*
 * Stand-in for the maker's own XML writer library, which is not to be had: it hands all the
 * writing on to the kxml2 serializer that the Android platform holds.
 */
package com.veldavel.util.xml.serializer;

import com.android.org.kxml2.io.KXmlSerializer;

public class XmlWriterImpl extends KXmlSerializer {
}
