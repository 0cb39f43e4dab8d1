/*
 * Wraps the given context in an AppContext once, at construction, and keeps it in a final field.
 */
package app.compat;

import android.content.Context;

public final class ContextHolder 
{
    public final AppContext context;
    
    public ContextHolder(Context context) 
    {
        this.context = new AppContext(context);
    }
}
