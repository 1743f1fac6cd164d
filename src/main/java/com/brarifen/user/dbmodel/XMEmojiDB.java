/*
 * An empty LitePal model: it inherits LitePalSupport persistence but declares no columns.
 */
package com.brarifen.user.dbmodel;

import org.litepal.crud.LitePalSupport;

public class XMEmojiDB extends LitePalSupport {

}
