/* Stand-in for the host's audio device (Android's AAudio), mono or more, float samples only. A
 * started stream pulls frames from its data callback on its own thread, in real time at its sample
 * rate, and writes them to the WAV file that the environment variable AUDIO_OUT names (without it
 * they are dropped). Closing the stream completes the file. */
#include <aaudio/AAudio.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>

#define SAMPLE_RATE 48000
#define BURST 192

struct AAudioStreamBuilderStruct {
    int32_t channels;
    AAudioStream_dataCallback callback;
    void *userData;
};

struct AAudioStreamStruct {
    struct AAudioStreamBuilderStruct config;
    FILE *out;
    uint32_t dataBytes;
    pthread_t thread;
    int started;
    volatile int running;
};

/* The header of a WAV file of 32-bit float samples, little-endian as the host is. */
static void writeHeader(AAudioStream *s) {
    struct {
        char riff[4]; uint32_t riffSize; char wave[8]; uint32_t fmtSize; uint16_t encoding, channels;
        uint32_t sampleRate, byteRate; uint16_t blockAlign, bits; char data[4]; uint32_t dataSize;
    } h = {"RIFF", 36 + s->dataBytes, "WAVEfmt ", 16, 3, s->config.channels, SAMPLE_RATE,
           SAMPLE_RATE * 4 * s->config.channels, 4 * s->config.channels, 32, "data", s->dataBytes};
    rewind(s->out);
    fwrite(&h, sizeof h, 1, s->out);
    fseek(s->out, 0, SEEK_END);
}

static void *run(void *arg) {
    AAudioStream *s = arg;
    size_t frameBytes = sizeof(float) * s->config.channels;
    float *buffer = malloc(frameBytes * BURST);
    struct timespec start, now, pause = {0, 2000000};
    int64_t frames = 0;
    clock_gettime(CLOCK_MONOTONIC, &start);
    while (s->running) {
        clock_gettime(CLOCK_MONOTONIC, &now);
        int64_t due = ((now.tv_sec - start.tv_sec) * 1000000000LL + now.tv_nsec - start.tv_nsec) * SAMPLE_RATE / 1000000000;
        for (; frames + BURST <= due && s->running; frames += BURST) {
            if (s->config.callback(s, s->config.userData, buffer, BURST) != AAUDIO_CALLBACK_RESULT_CONTINUE) s->running = 0;
            if (s->out) s->dataBytes += frameBytes * fwrite(buffer, frameBytes, BURST, s->out);
        }
        nanosleep(&pause, NULL);
    }
    free(buffer);
    return NULL;
}

aaudio_result_t AAudio_createStreamBuilder(AAudioStreamBuilder **builder) {
    *builder = calloc(1, sizeof **builder);
    (*builder)->channels = 1;
    return AAUDIO_OK;
}

void AAudioStreamBuilder_setFormat(AAudioStreamBuilder *builder, aaudio_format_t format) {
}

void AAudioStreamBuilder_setChannelCount(AAudioStreamBuilder *builder, int32_t channelCount) {
    builder->channels = channelCount;
}

void AAudioStreamBuilder_setDataCallback(AAudioStreamBuilder *builder, AAudioStream_dataCallback callback, void *userData) {
    builder->callback = callback;
    builder->userData = userData;
}

aaudio_result_t AAudioStreamBuilder_openStream(AAudioStreamBuilder *builder, AAudioStream **stream) {
    AAudioStream *s = *stream = calloc(1, sizeof *s);
    const char *path = getenv("AUDIO_OUT");
    s->config = *builder;
    if (path && (s->out = fopen(path, "wb"))) writeHeader(s);
    return AAUDIO_OK;
}

aaudio_result_t AAudioStreamBuilder_delete(AAudioStreamBuilder *builder) {
    free(builder);
    return AAUDIO_OK;
}

int32_t AAudioStream_getSampleRate(AAudioStream *stream) {
    return SAMPLE_RATE;
}

aaudio_result_t AAudioStream_requestStart(AAudioStream *stream) {
    if (!stream->started) {
        stream->running = stream->started = 1;
        pthread_create(&stream->thread, NULL, run, stream);
    }
    return AAUDIO_OK;
}

aaudio_result_t AAudioStream_requestStop(AAudioStream *stream) {
    if (stream->started) {
        stream->running = stream->started = 0;
        pthread_join(stream->thread, NULL);
    }
    return AAUDIO_OK;
}

aaudio_result_t AAudioStream_close(AAudioStream *stream) {
    AAudioStream_requestStop(stream);
    if (stream->out) {
        writeHeader(stream);
        fclose(stream->out);
    }
    free(stream);
    return AAUDIO_OK;
}
