/*
 * Stand-in for the HTML parser library, which no registry serves: jsoup parses the page, and this
 * turns it into the library's elements, leaving out those the page does not write (such as a
 * table's implied tbody), which fills BaseElement.classList.
 */
package com.elpis.libhtmlparser;

import com.elpis.libhtmlparser.elements.AnchorElement;
import com.elpis.libhtmlparser.elements.BaseElement;
import com.elpis.libhtmlparser.elements.DivElement;

import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

public class HTMLParser {
	public static BaseElement parse(String html) {
		Element document = Parser.htmlParser().setTrackPosition(true).parseInput(html, "");
		BaseElement root = new DivElement(document);
		addChildren(document, root);
		return root;
	}

	private static void addChildren(Element source, BaseElement target) {
		for (Element child : source.children()) {
			if (child.sourceRange().isImplicit()) {
				addChildren(child, target);
				continue;
			}
			BaseElement element = child.tagName().equals("a") ? new AnchorElement(child)
					: new DivElement(child);
			target.childNode.add(element);
			addChildren(child, element);
		}
	}
}
