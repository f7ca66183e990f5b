/*
 * Turns skin XML into objects: skin.ini metadata into a SkinInfo, and a window file into widgets,
 * core modules, menu items and hotspots that are handed to a SkinHost. parseWindowXml walks the
 * document once with a pull parser. It switches state on the section tags and builds each item
 * with createControl or createCore, from its tag name and attributes. The async entry points run
 * the work on new threads, loadSkinAsync through SkinLoadTask and loadXmlAsync through
 * XmlLoadThread. The synchronous skin loaders turn I/O and parse errors into a null result.
 */
package com.veldavel.xsprite.util;

import android.content.Context;

import com.veldavel.lib.xml.parser.XmlParser;
import com.veldavel.xsprite.app.SkinHost;
import com.veldavel.xsprite.app.SkinInfo;
import com.veldavel.xsprite.core.BatteryCore;
import com.veldavel.xsprite.core.CoreModule;
import com.veldavel.xsprite.core.CpuCore;
import com.veldavel.xsprite.core.DateTimeCore;
import com.veldavel.xsprite.core.DiskCore;
import com.veldavel.xsprite.core.NetMonitorCore;
import com.veldavel.xsprite.core.PhotoAlbumCore;
import com.veldavel.xsprite.core.RamCore;
import com.veldavel.xsprite.core.ShortCutCore;
import com.veldavel.xsprite.core.WeatherCore;
import com.veldavel.xsprite.widget.ButtonWidget;
import com.veldavel.xsprite.widget.CalWidget;
import com.veldavel.xsprite.widget.CircleWidget;
import com.veldavel.xsprite.widget.HotspotItem;
import com.veldavel.xsprite.widget.ImageWidget;
import com.veldavel.xsprite.widget.LayerWidget;
import com.veldavel.xsprite.widget.LineWidget;
import com.veldavel.xsprite.widget.MenuItem2;
import com.veldavel.xsprite.widget.NumbImageWidget;
import com.veldavel.xsprite.widget.PieWidget;
import com.veldavel.xsprite.widget.ProgressBarWidget;
import com.veldavel.xsprite.widget.RotatorWidget;
import com.veldavel.xsprite.widget.RoundLineWidget;
import com.veldavel.xsprite.widget.TextWidget;
import com.veldavel.xsprite.widget.Widget;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SkinXmlLoader {

	/**
	 * 加载在assets下的皮肤信息
	 */
	public static SkinInfo loadSkin(Context context, String skinDir) {
		// An IOException or parse error ends up in the finally block and the method returns null;
		// the stream is closed on both paths.
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(skinDir + "/skin.ini");
			SkinInfo h = parseSkin(inputStream);
			// Only this assets path sets context on the result; loadSkinFile leaves it unset.
			h.context = context;
			return h;
		} catch (IOException e) {
		} catch (XmlPullParserException e) {
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 解析皮肤信息
	 */
	public static SkinInfo parseSkin(InputStream inputStream)
			throws IOException, XmlPullParserException {
		// Each call builds its own parser, so loads on different threads share no parser state.
		XmlPullParser xpp = new XmlParser();
		xpp.setInput(inputStream, "UTF-8");
		SkinInfo sh = new SkinInfo();
		parseSkinInfo(sh, xpp);
		return sh;
	}

	// 直接读取皮肤文件
	public static SkinInfo loadSkinFile(String skinDir) {
		// A null path gives null without opening anything; unlike loadSkin, errors here are
		// printed before null is returned.
		if (skinDir != null) {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(skinDir);
				return parseSkin(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return null;
	}

	/**
	 * Maps a core tag name to a new module bound to host. Names match case-sensitively except
	 * netMonitorCore, which ignores case, and weatherCore and accWeatherCore both give a
	 * WeatherCore. Any other name gives null, which parseWindowXml skips.
	 */
	public static CoreModule createCore(String elemName, SkinHost host) {
		CoreModule core = null;
		if ("dateTimeCore".equals(elemName)) {
			core = new DateTimeCore(host);
		} else if ("cpuCore".equals(elemName)) {
			core = new CpuCore(host);
		} else if ("ramCore".equals(elemName)) {
			core = new RamCore(host);
		} else if ("photoAlbumCore".equals(elemName)) {
			core = new PhotoAlbumCore(host);
		} else if ("diskCore".equals(elemName)) {
			core = new DiskCore(host);
		} else if ("batteryCore".equals(elemName)) {
			core = new BatteryCore(host);
		} else if ("weatherCore".equals(elemName)
				|| "accWeatherCore".equals(elemName)) {
			core = new WeatherCore(host);
		} else if ("shortCutCore".equals(elemName)) {
			core = new ShortCutCore(host);
		}else if("netMonitorCore".equalsIgnoreCase(elemName)){
			core = new NetMonitorCore(host);
		}
		return core;

	}

	/**
	 * Copies every attribute of the parser's current start tag into a new AttributeMap, in
	 * document order.
	 */
	static AttributeMap readAttributes(XmlPullParser parser) {
		AttributeMap map = new AttributeMap();
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		return map;
	}

	// 加载SKIN_XML
	private static void parseSkinInfo(SkinInfo sh, XmlPullParser xpp)
			throws IOException, XmlPullParserException {
		// Tag names are matched at any depth, with no section check. nextText reads the element's
		// text and leaves the parser on its end tag, and it throws XmlPullParserException if the
		// element has child elements.
		int eventType = xpp.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("displayName".equals(xpp.getName())) {
					sh.displayName = xpp.nextText().trim();
				} else if ("authorName".equals(xpp.getName())) {
					sh.authorName = xpp.nextText().trim();
				} else if ("authorContact".equals(xpp.getName())) {
					sh.authorContact = xpp.nextText().trim();
				} else if ("portAuthorName".equals(xpp.getName())) {
					sh.portAuthorName = xpp.nextText().trim();
				} else if ("portAuthorContact".equals(xpp.getName())) {
					sh.portAuthorContact = xpp.nextText().trim();
				} else if ("description".equals(xpp.getName())) {
					sh.description = xpp.nextText().trim();
				} else if ("category".equals(xpp.getName())) {
					sh.category = MiscUtil.parseCategory(xpp.nextText().trim());
				} else if ("mainSrc".equals(xpp.getName())) {
					sh.mainSrc = xpp.nextText().trim();
				} else if ("updateLog".equals(xpp.getName())) {
					sh.updateLog = xpp.nextText().trim();
				} else if ("version".equals(xpp.getName())) {
					sh.version = xpp.nextText().trim();
				}
				break;
			}
			eventType = xpp.next();
		}
	}

	/**
	 * state is 0 outside any section, and 1, 2, 3 or 4 inside window, cores, menu or hotspots. A
	 * section's start tag sets it and the matching end tag resets it to 0.
	 */
	static void parseWindowXml(InputStream inputStream, SkinHost host)
			throws IOException, XmlPullParserException {
		XmlPullParser xpp = new XmlParser();
		// Widgets whose elements are still open; the top one is the parent of the next widget.
		Stack<Widget> parents = new Stack<Widget>();
		int state = 0;
		xpp.setInput(inputStream, "UTF-8");
		int eventType = xpp.getEventType();
		// One entry per open element in window: whether its start tag pushed a widget.
		Stack<Boolean> added = new Stack<Boolean>();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				// At top level only the four section tags do anything; other tags are passed over.
				if (state == 0) {
					if ("window".equals(xpp.getName())) {
						state = 1;
						AttributeMap attrs = readAttributes(xpp);
						// Window attributes are handed over before initWindow, and both happen
						// before any widget of the section is added.
						host.setWindowAttributes(attrs);
						host.initWindow();
						break;
					}
					if ("cores".equals(xpp.getName())) {
						state = 2;
						break;
					}
					if ("menu".equals(xpp.getName())) {
						state = 3;
						break;
					}
					if ("hotspots".equals(xpp.getName())) {
						state = 4;
						break;
					}
				} else if (state == 1) {

					// A nameless element pushes false so that its end tag has an entry to pop. Its
					// children still get parsed and attach to the nearest open widget, or to host
					// if none is open.
					String name = xpp.getAttributeValue(null, "name");
					// 所有的控件均应该有name属性
					if (isNullOrEmpty(name)) {
						added.push(false);
						break;
					}

					// An unknown tag gives null and is handled like a nameless one: false is
					// pushed and nothing is added.
					Widget c = createControl(xpp.getName(), host);

					if (c != null) {
						// Attributes are set and init is run before the widget is attached to its
						// parent or to host.
						c.setAttributes(readAttributes(xpp));
						c.init();
					} else {
						added.push(false);
						break;
					}
					added.push(true);
					// Widgets at the top of the window go to host, and nested ones go to the
					// enclosing widget.
					if (parents.size() == 0) {
						host.addWidget(c);
					} else {
						parents.peek().addChild(c);
					}
					parents.push(c);
				} else if (state == 2) {//加载组件
					// 所有的组件均应该有name属性
					String name = xpp.getAttributeValue(null, "name");
					// Nameless or unknown cores are dropped; nothing is pushed, since end tags in
					// this state do no stack work.
					if (isNullOrEmpty(name)) {
						break;
					}else{
						CoreModule core = createCore(xpp.getName(), host);
						if (core != null) {
							core.setAttributes(readAttributes(xpp));
							core.init();
							host.addCore(core);
						}
					}
					break;
					
				} else if (state == 3) {
					// Every start tag inside menu becomes a MenuItem2, whatever its name and with
					// no name check; hotspots work the same way with HotspotItem.
					MenuItem2 mi = new MenuItem2(host);
					mi.setAttributes(readAttributes(xpp).toMap());
					host.getMenuItems().add(mi);
					break;
				} else if (state == 4) {
					HotspotItem mi = new HotspotItem(host);
					mi.setAttributes(readAttributes(xpp).toMap());
					host.getHotspots().add(mi);
					break;
				}
				break;
			case XmlPullParser.END_TAG:
				// The section end tags reset state before the stack work, so the end tag of window
				// pops nothing, just as its start tag pushed nothing.
				if ("window".equals(xpp.getName())
						|| "cores".equals(xpp.getName())
						|| "menu".equals(xpp.getName())
						|| "hotspots".equals(xpp.getName())) {
					state = 0;
					break;
				}

				// Example: in window, layer name=a holding text name=b, then a nameless image. a
				// goes to host, b to a, and parents is [a, b]. The end of text pops b and the end
				// of layer pops a. image pushes false, and its end tag pops that entry without
				// touching parents.
				if (state == 1) {
					// Pops only when this element's start tag pushed a widget, so end tags of
					// skipped elements leave the stack as it is.
					if (added.pop() && parents.size() > 0) {
						parents.pop();
					}
				}
				break;
			}
			eventType = xpp.next();
		}
	}

	/**
	 * Matches the tag name ignoring case; a null or unknown name gives null.
	 */
	public static Widget createControl(String elemName, SkinHost host) {
		Widget c = null;
		if (elemName != null) {
			if ("text".equalsIgnoreCase(elemName)) {
				c = new TextWidget(host);
			} else if ("image".equalsIgnoreCase(elemName)) {
				c = new ImageWidget(host);
			} else if ("layer".equalsIgnoreCase(elemName)) {
				c = new LayerWidget(host);
			} else if ("progressBar".equalsIgnoreCase(elemName)) {
				c = new ProgressBarWidget(host);
			} else if ("cal".equalsIgnoreCase(elemName)) {
				c = new CalWidget(host);
			} else if ("button".equalsIgnoreCase(elemName)) {
				c = new ButtonWidget(host);
			} else if ("rotator".equalsIgnoreCase(elemName)) {
				c = new RotatorWidget(host);
			} else if ("numbImage".equalsIgnoreCase(elemName)) {
				c = new NumbImageWidget(host);
			} else if ("roundLine".equalsIgnoreCase(elemName)) {
				c = new RoundLineWidget(host);
			} else if ("circle".equalsIgnoreCase(elemName)) {
				c = new CircleWidget(host);
			} else if ("line".equalsIgnoreCase(elemName)) {
				c = new LineWidget(host);
			} else if ("pie".equalsIgnoreCase(elemName)) {
				c = new PieWidget(host);
			}
		}
		return c;
	}

	private static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * A null host starts nothing. A null xmlFile is allowed, and XmlLoadThread then builds the
	 * path from the host's skin dir and window file.
	 */
	public static void loadXmlAsync(String xmlFile, SkinHost host) {
		if (host != null) {
			new XmlLoadThread(xmlFile, host).start();
		}
	}

	/**
	 * Starts nothing unless both host and skinPath are non-null, and in that case the host gets no
	 * callback.
	 */
	public static void loadSkinAsync(String skinPath, SkinHost host) {
		if (host != null && skinPath != null) {
			new Thread(new SkinLoadTask(host, skinPath)).start();
		}
	}
}
