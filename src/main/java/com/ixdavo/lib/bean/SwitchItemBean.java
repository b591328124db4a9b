/*
 * Pairs an item label and a switch label with an on/off state, and can be written with Java
 * serialization.
 */
package com.ixdavo.lib.bean;

import java.io.Serializable;

public class SwitchItemBean
    implements Serializable
{
  private String itemName;
  private boolean isSwitch;
  private String switchName;

  /**
   * This is the only constructor. It takes the boolean last, after both names, even though the
   * fields are declared in a different order.
   */
  public SwitchItemBean(String itemName, String switchName, boolean isSwitch)
  {
    this.itemName = itemName;
    this.switchName = switchName;
    this.isSwitch = isSwitch;
  }

  public String getItemName()
  {
    return this.itemName;
  }

  public String getSwitchName()
  {
    return this.switchName;
  }

  public boolean isSwitch()
  {
    return this.isSwitch;
  }

  public void setItemName(String itemName)
  {
    this.itemName = itemName;
  }

  public void setSwitch(boolean isSwitch)
  {
    this.isSwitch = isSwitch;
  }

  public void setSwitchName(String switchName)
  {
    this.switchName = switchName;
  }
}
