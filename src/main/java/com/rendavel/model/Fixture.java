package com.rendavel.model;

/**
 * A match, or a table line, read from a page.
 */
public class Fixture {
	public String groupname, time, firstname, secondname, score;
}
