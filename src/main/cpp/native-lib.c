/* The sound engine: one oscillator, played through an AAudio stream and set by MainActivity's
 * touch events. */
#include <aaudio/AAudio.h>
#include <jni.h>
#include <math.h>

static AAudioStream *stream;
/* Set by touchEvent, read on the audio thread. */
static volatile float frequency, volume;
static volatile int timbre, on;
static float phase;

static aaudio_data_callback_result_t render(AAudioStream *s, void *userData, void *audioData, int32_t numFrames) {
    float *out = audioData, step = frequency / AAudioStream_getSampleRate(s);
    for (int32_t n = 0; n < numFrames; n++) {
        float sample = 0;
        if (on) {
            switch (timbre) {
                case 0: sample = sinf(2 * (float) M_PI * phase); break;
                case 1: sample = 4 * fabsf(phase - .5f) - 1; break;
                case 2: sample = phase < .5f ? 1 : -1; break;
                case 3: sample = 2 * phase - 1; break;
            }
            sample *= volume;
            phase += step;
            phase -= floorf(phase);
        }
        out[n] = sample;
    }
    return AAUDIO_CALLBACK_RESULT_CONTINUE;
}

JNIEXPORT void JNICALL Java_ru_telrevik_otamatone_MainActivity_startEngine(JNIEnv *env, jobject activity) {
    AAudioStreamBuilder *builder;
    AAudio_createStreamBuilder(&builder);
    AAudioStreamBuilder_setFormat(builder, AAUDIO_FORMAT_PCM_FLOAT);
    AAudioStreamBuilder_setChannelCount(builder, 1);
    AAudioStreamBuilder_setDataCallback(builder, render, NULL);
    if (AAudioStreamBuilder_openStream(builder, &stream) == AAUDIO_OK) AAudioStream_requestStart(stream);
    AAudioStreamBuilder_delete(builder);
}

JNIEXPORT void JNICALL Java_ru_telrevik_otamatone_MainActivity_stopEngine(JNIEnv *env, jobject activity) {
    if (stream) {
        AAudioStream_requestStop(stream);
        AAudioStream_close(stream);
        stream = NULL;
    }
}

JNIEXPORT void JNICALL Java_ru_telrevik_otamatone_MainActivity_touchEvent(
        JNIEnv *env, jobject activity, jint state, jfloat newFrequency, jint newTimbre, jfloat newVolume, jboolean newOn) {
    frequency = newFrequency;
    timbre = newTimbre;
    volume = newVolume;
    on = newOn;
}
