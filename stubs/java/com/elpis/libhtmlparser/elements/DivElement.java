/*
 * Stand-in for the HTML parser library's element of any tag but <a>.
 */
package com.elpis.libhtmlparser.elements;

import org.jsoup.nodes.Element;

public class DivElement extends BaseElement {
	public DivElement(Element source) {
		super(source);
	}
}
