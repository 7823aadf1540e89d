/*
 * A Serializable type with no fields or methods.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;

public class ShowBean implements Serializable {
}
