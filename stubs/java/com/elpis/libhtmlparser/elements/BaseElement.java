/*
 * Stand-in for the HTML parser library's element, which no registry serves: an element of the
 * parsed page, read from jsoup's, with the members the app calls.
 */
package com.elpis.libhtmlparser.elements;

import org.jsoup.nodes.Element;

import java.util.HashMap;
import java.util.Vector;

public class BaseElement {
	/** The elements of the pages parsed since the last clearGlobalFilters(), by whole class value. */
	public static HashMap<String, Vector<BaseElement>> classList = new HashMap<>();

	/** The child elements, in the order the page writes them. */
	public Vector<BaseElement> childNode = new Vector<>();
	/** The element's own text, without its children's. */
	public String innerHTML;
	private final Element source;

	public BaseElement(Element source) {
		this.source = source;
		innerHTML = source.ownText();
		if (source.hasAttr("class")) {
			classList.computeIfAbsent(source.attr("class"), key -> new Vector<>()).add(this);
		}
	}

	public String getAttribute(String name) {
		return source.hasAttr(name) ? source.attr(name) : null;
	}

	public static void clearGlobalFilters() {
		classList.clear();
	}
}
