/*
 * Holds four int identifiers for XML resources, as compile-time constants with no behavior.
 */
package com.nd.cosplay;

public final class R$xml
{
  public static final int aop_preferences = 2131034112;
  public static final int aop_tabs_preferences = 2131034113;
  public static final int camera_preferences = 2131034114;
  public static final int searchable = 2131034115;
}
