/* Stand-in for the native long-link library, which can't be had: EzLongLink's natives over one
 * line-based TCP connection (README). */
#include <jni.h>
#include <arpa/inet.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

static JavaVM *vm;
static jobject longLink;
static jmethodID onLog, onData, onEvent;
static struct sockaddr_in addr;
static char hello[4096], logPath[1024];
static int logLevel, ready, started, sock;
static pthread_t thread;

static void text(JNIEnv *env, jmethodID method, const char *s) {
    jstring js = (*env)->NewStringUTF(env, s);
    (*env)->CallVoidMethod(env, longLink, method, js);
    (*env)->DeleteLocalRef(env, js);
}

static void event(JNIEnv *env, int state, const char *what) {
    if (logLevel > 0) {
        text(env, onLog, what);
        FILE *f = *logPath ? fopen(logPath, "a") : NULL;
        if (f) fprintf(f, "%s\n", what), fclose(f);
    }
    (*env)->CallVoidMethod(env, longLink, onEvent, state);
}

static void *run(void *unused) {
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    if (connect(sock, (struct sockaddr *) &addr, sizeof addr)) {
        event(env, 3, "connect failed");
    } else {
        event(env, 1, "connected");
        write(sock, hello, strlen(hello));
        FILE *in = fdopen(dup(sock), "r");
        char *line = NULL;
        size_t size = 0;
        while (getline(&line, &size, in) >= 0) {
            line[strcspn(line, "\r\n")] = 0;
            text(env, onData, line);
        }
        free(line);
        fclose(in);
        event(env, 2, "closed");
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static char *copy(JNIEnv *env, jstring s, char *to) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    snprintf(to, 1024, "%s", c ? c : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
    return to;
}

JNIEXPORT jint JNICALL Java_com_oblatix_longlink_EzLongLink_initliaze(JNIEnv *env, jobject self,
        jstring ip, jint port, jstring appId, jstring appKey, jstring deviceId, jstring token,
        jstring logFile, jint level) {
    char v[5][1024];
    addr = (struct sockaddr_in) {AF_INET, htons(port)};
    ready = inet_pton(AF_INET, copy(env, ip, v[0]), &addr.sin_addr) == 1;
    snprintf(hello, sizeof hello, "%s %s %s %s\n", copy(env, appId, v[1]), copy(env, appKey, v[2]),
             copy(env, deviceId, v[3]), copy(env, token, v[4]));
    copy(env, logFile, logPath);
    logLevel = level;
    if (longLink) (*env)->DeleteGlobalRef(env, longLink);
    longLink = (*env)->NewGlobalRef(env, self);
    jclass type = (*env)->GetObjectClass(env, self);
    onLog = (*env)->GetMethodID(env, type, "logCallback", "(Ljava/lang/String;)V");
    onData = (*env)->GetMethodID(env, type, "dataCallback", "(Ljava/lang/String;)V");
    onEvent = (*env)->GetMethodID(env, type, "eventCallback", "(I)V");
    (*env)->GetJavaVM(env, &vm);
    return ready ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_oblatix_longlink_EzLongLink_start(JNIEnv *env, jobject self) {
    if (!ready || started) return -1;
    sock = socket(AF_INET, SOCK_STREAM, 0);
    pthread_create(&thread, NULL, run, NULL);
    started = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_oblatix_longlink_EzLongLink_stop(JNIEnv *env, jobject self) {
    if (!started) return -1;
    shutdown(sock, SHUT_RDWR);
    pthread_join(thread, NULL);
    close(sock);
    started = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_oblatix_longlink_EzLongLink_fini(JNIEnv *env, jobject self) {
    Java_com_oblatix_longlink_EzLongLink_stop(env, self);
    ready = 0;
    return 0;
}
