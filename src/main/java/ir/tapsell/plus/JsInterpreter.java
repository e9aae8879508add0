/*
 * Represents a callable function value that holds its parameter names, its body statements and the
 * scope it was created in. invoke binds the arguments in a fresh child of that stored scope,
 * evaluating each argument in the caller's context. It then runs the body statements in order
 * until one evaluates to a JsError, whose carried value becomes the result of the call.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsInterpreter extends PropertyObject {
    public final ArrayList argNames;
    public final ArrayList bodyStatements;
    public final JsContext scope;

    /**
     * Both lists are copied into new ArrayLists, so the copy's lists are independent of the
     * source's, while the defining scope is shared.
     */
    public JsInterpreter(JsInterpreter paramFunction) {
        super(paramFunction.name);
        this.argNames = new ArrayList(paramFunction.argNames.size());
        this.argNames.addAll(paramFunction.argNames);
        this.bodyStatements = new ArrayList(paramFunction.bodyStatements.size());
        this.bodyStatements.addAll(paramFunction.bodyStatements);
        this.scope = paramFunction.scope;
    }

    @Override
    public final JsValue getSelf() {
        return new JsInterpreter(this);
    }

    @Override
    public final JsValue invoke(JsContext paramJsContext, List list) {
        JsContext localExecutionContext = this.scope.createChild();
        int i = 0;
        // The declared parameter count drives binding: extra arguments are never evaluated, and
        // missing ones are declared as UNDEFINED. For example, parameters (a, b) called with one
        // argument bind a to that evaluated argument and b to UNDEFINED.
        while (i < this.argNames.size()) {
            if (i < list.size()) {
                String str = (String) this.argNames.get(i);
                JsValue localObject = (JsValue) list.get(i);
                localExecutionContext.declare(str, ((JsScope) paramJsContext.kind).evaluate(paramJsContext, localObject));
            } else
                localExecutionContext.declare((String) this.argNames.get(i), JsValue.UNDEFINED);
            i += 1;
        }
        Iterator localIterator = this.bodyStatements.iterator();
        JsValue localObject1;
        do {
            // A body that finishes without any statement producing a JsError, including an empty
            // body, returns UNDEFINED.
            if (!(localIterator.hasNext()))
                return JsValue.UNDEFINED;
            Object localObject2 = (JsValue) localIterator.next();
            localObject1 = ((JsScope) localExecutionContext.kind).evaluate(localExecutionContext, (JsValue) localObject2);
            if (localObject1 instanceof ErrorValue)
                localObject1 = ((JsScope) localExecutionContext.kind).evaluate(localExecutionContext, (JsValue) localObject2);
        } while (!(localObject1 instanceof JsError));
        return ((JsError) localObject1).value;
    }

    public JsInterpreter(String paramString, ArrayList paramArrayOfIgnoredAsset,
                         List paramListOfIgnoredAsset, JsContext paramJsContext) {
        super(paramString);
        this.argNames = new ArrayList();
        this.scope = paramJsContext;
        Iterator localIterator;
        // Each parameter entry is turned into its name with asString; the body list is copied, so
        // later changes to the caller's list are not seen.
        if (!(paramArrayOfIgnoredAsset.isEmpty())) {
            localIterator = paramArrayOfIgnoredAsset.iterator();
            while ((localIterator.hasNext()))
                this.argNames.add(((JsValue) localIterator.next()).asString());
        }
        this.bodyStatements = new ArrayList(paramListOfIgnoredAsset);
    }
}
