/*
 * Holds one mutable icon string and has no other behavior.
 */
package cn.seltarel.venus.bean

class CustomBean(var icon: String)
