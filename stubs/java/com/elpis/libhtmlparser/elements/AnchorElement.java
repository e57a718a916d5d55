/*
 * Stand-in for the HTML parser library's <a> element.
 */
package com.elpis.libhtmlparser.elements;

import org.jsoup.nodes.Element;

public class AnchorElement extends BaseElement {
	public AnchorElement(Element source) {
		super(source);
	}
}
