package com.mitedex.education.enties;

/**
 * Data of message/home; the tree reads none of its fields.
 */
public class MessageHomeEntity {
}
