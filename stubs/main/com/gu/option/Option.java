/* Stand-in for com.gu:option 1.3 (not served), which the directory-chooser library uses for its
 * listener: a value that is there (some) or not (none). */
package com.gu.option;

public abstract class Option<T> {
    private static final Option<Object> NONE = new Option<Object>() {
        @Override
        public Object get() {
            throw new IllegalStateException("none");
        }

        @Override
        public void foreach(UnitFunction<Object> function) {
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Option<T> none() {
        return (Option<T>) NONE;
    }

    public static <T> Option<T> some(final T value) {
        return new Option<T>() {
            @Override
            public T get() {
                return value;
            }

            @Override
            public void foreach(UnitFunction<T> function) {
                function.apply(value);
            }
        };
    }

    public static <T> Option<T> option(T value) {
        return value == null ? Option.<T>none() : some(value);
    }

    public abstract T get();

    public abstract void foreach(UnitFunction<T> function);
}
