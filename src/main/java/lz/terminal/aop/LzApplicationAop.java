/*
 * AspectJ advice that wraps each call to an LzApplication method whose name starts with init, runs
 * the call, and logs its short signature with the elapsed wall-clock milliseconds.
 */
package lz.terminal.aop;

import com.zallario.commonlib.utils.LogUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LzApplicationAop {

    /**
     * 将需要的方法都埋进去
     */
    @Around("call(* lz.terminal.LzApplication.init**(..))")
    public void costTime(ProceedingJoinPoint joinPoint){
        String signature = joinPoint.getSignature().toShortString();
        long startTime = System.currentTimeMillis();
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        LogUtil.i(signature +" cost: "+(endTime - startTime) + "ms");
    }
}
