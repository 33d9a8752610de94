/* Stand-in for com.gu:option 1.3 (not served): a function whose result is not used. */
package com.gu.option;

public interface UnitFunction<T> {
    void apply(T value);
}
