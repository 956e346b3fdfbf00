/*
 * Common Serializable parent for the model classes, with a fixed serialVersionUID.
 */
package com.lorlalor.skytrade.profindo.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
