// Stands in for the own-account SDK core's logger; callers only construct it.
package com.evsano;

public class SdkLogger {
}
