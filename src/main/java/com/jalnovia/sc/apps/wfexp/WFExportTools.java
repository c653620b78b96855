/*
 * Declares a static main entry point taking command-line arguments.
 */
package com.jalnovia.sc.apps.wfexp;

public class WFExportTools
{
  public static void main(String[] args)
  {
  }
}
