/*
 * Adds no members to BaseBean; it only names a distinct type.
 */
package com.valleza.indin.model.entity;

public class ReplyBean extends BaseBean {
}
