/*
 * Holds the title text of a section header in an app list.
 */
package us.jalsavik.space.bean

class AppHeader(val name: String)
